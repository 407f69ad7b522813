// Stand-in for the analytics factory (app.analytics.AnalyticsProvider): builds the analytics stand-in.
package app.analytics;

import android.content.Context;

public class AnalyticsProvider {
    public Analytics get(Context context) {
        return new Analytics();
    }
}
