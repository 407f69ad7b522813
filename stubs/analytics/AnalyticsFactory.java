// Stand-in for the analytics factory (analytics.AnalyticsFactory): builds the analytics stand-in analytics.Analytics.
package analytics;

import android.content.Context;

public class AnalyticsFactory {
    public Analytics create(Context context) {
        return new Analytics();
    }
}
