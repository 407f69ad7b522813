// Stand-in for the analytics service (no analytics backend here): each event goes to android.util.Log under the tag "Analytics".
package analytics;

import android.content.Context;
import android.util.Log;

/**
 * The one analytics stand-in; AnalyticsLogger, app.analytics.Analytics
 * and managers.analytics.Analytics are its other names.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public Analytics with(Context context) {
        return this;
    }

    public Analytics init(Context context) {
        return this;
    }

    public void logEvent(Context context, String name) {
        Log.i(TAG, name);
    }

    public void logEvent(Context context, String name, String key, String value) {
        Log.i(TAG, name + " " + key + "=" + value);
    }

    public void logEvent(Context context, String name, String key, int value) {
        logEvent(context, name, key, String.valueOf(value));
    }

    public void logEventWithValue(Context context, String name, String key, int value) {
        logEvent(context, name, key, value);
    }

    public void logValue(Context context, String name, String key, int value) {
        logEvent(context, name, key, value);
    }

    public void logValueEvent(Context context, String name, String key, int value) {
        logEvent(context, name, key, value);
    }

    public void logTextEvent(Context context, String name, String key, String value) {
        logEvent(context, name, key, value);
    }
}
