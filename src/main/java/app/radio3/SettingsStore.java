/*
 * Holds one key-value pair of the preferences table, keyed by the string pref_key. The
 * one-argument constructor loads the stored value at once, first writing a default row when none
 * exists. The two-argument constructor sets the value without touching the database. isFlagEnabled
 * builds such a store and treats the text "1" as true.
 */
package app.radio3;

import android.content.ContentValues;

import com.cylerex.skradio.MyApplication;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsStore extends MediaItem {

    public static final Companion Companion = new Companion(null);
    public static final int ITEM_TYPE = 8;
    private final String key;
    public String value;
    private int rowId;

    public SettingsStore(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        // load runs inside the constructor, so creating a store from a key alone always queries
        // the database and may save a default row.
        load();
    }

    @Override
    public int getRowId() {
        return rowId;
    }

    @Override
    public String getTableName() {
        return "preferences";
    }

    @Override
    public String getIdColumn() {
        return "pref_key";
    }

    @Override
    public ContentValues toContentValues() {
        var contentValues = new ContentValues();
        // The key is written with the value, since pref_key is also the id column.
        contentValues.put("pref_key", key);
        contentValues.put("pref_value", getValue());
        return contentValues;
    }

    @Override
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final String getValue() {
        String current = value;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("value");
        return null;
    }

    public final SettingsStore save() {
        MyApplication.Companion.getDatabase().save(this);
        return this;
    }

    protected void load() {
        String currentKey = key;
        List rows = MyApplication.Companion.getDatabase().query("preferences", "pref_key = ?", new String[]{currentKey}, null);
        // Only the first matching row's pref_value is used.
        String storedValue = !rows.isEmpty() ? (String) ((HashMap) rows.get(0)).get("pref_value") : null;
        if (storedValue == null) {
            // No stored value yet: use the default for this key and persist it.
            setValue(Intrinsics.areEqual(currentKey, "key_theme_id") ? "1" : Intrinsics.areEqual(currentKey, "key_buffer_size") ? "5000" : "0");
            // Saving the default means later loads of the same key find a row and skip this
            // branch.
            save();
            return;
        }
        setValue(storedValue);
    }

    public final void setValue(String newValue) {
        Intrinsics.checkNotNullParameter(newValue, "<set-?>");
        value = newValue;
    }

    public SettingsStore(String key, String preferenceValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(preferenceValue, "preferenceValue");
        this.key = key;
        // No load here, so the value is exactly the one passed in and nothing is read or written.
        setValue(preferenceValue);
    }

    // The same member under the name its callers use.
    public static boolean getBoolean(String key) { return Companion.isFlagEnabled(key); }

    public static final class Companion {

        private Companion() {
        }

        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isFlagEnabled(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // The value must parse as an integer or parseInt throws; "1" gives true, while "0" or
            // "5000" gives false. Because the store loads on construction, an unset key is saved
            // with its default first.
            return Integer.parseInt(new SettingsStore(key).getValue()) == 1;
        }
    }
}
