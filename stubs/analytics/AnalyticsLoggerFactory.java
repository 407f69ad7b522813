// Stand-in for the analytics logger factory (analytics.AnalyticsLoggerFactory): builds the analytics stand-in.
package analytics;

import android.content.Context;

public class AnalyticsLoggerFactory {
    public AnalyticsLogger create(Context context) {
        return new AnalyticsLogger();
    }
}
