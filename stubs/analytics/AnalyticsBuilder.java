// Stand-in for the analytics factory (analytics.AnalyticsBuilder): builds the analytics stand-in analytics.Analytics.
package analytics;

import android.content.Context;

public class AnalyticsBuilder {
    public Analytics build(Context context) {
        return new Analytics();
    }
}
