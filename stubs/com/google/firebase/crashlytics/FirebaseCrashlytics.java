// Stand-in for Firebase Crashlytics (crash reporting not served here): recorded exceptions go to android.util.Log under the tag "Crashlytics".
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // This stub only logs a warning, unlike Firebase Crashlytics, which queues a non-fatal
        // report for upload.
        Log.w("Crashlytics", "recorded exception", throwable);
    }
}
