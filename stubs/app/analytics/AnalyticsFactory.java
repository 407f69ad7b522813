// Stand-in for the analytics factory (app.analytics.AnalyticsFactory): builds the analytics stand-in.
package app.analytics;

import android.content.Context;

public class AnalyticsFactory {
    public Analytics create(Context context) {
        return new Analytics();
    }
}
