/*
 * Removes the stored in-app purchase flags by deleting rows of the app database's preferences
 * table whose pref_key matches the LIKE pattern "key_inapp_%".
 */
package app.radio2;

import com.cylerex.skradio.MyApplication;

public final class PurchaseReset {

    public static final PurchaseReset instance = new PurchaseReset();

    private PurchaseReset() {
    }

    public static final void clearInAppPrefs() {
        MyApplication.Companion.getDatabase().delete("preferences", "pref_key LIKE ?", new String[]{"key_inapp_%"});
    }
}
