/*
 * Represents one row of the genres table and offers lookups on it. The instance fields feed the
 * MediaItem methods that the application database reads in save. The static Companion runs count
 * and existence queries directly, without building Genre objects.
 */
package app.radio3;

import android.content.ContentValues;

import com.cylerex.skradio.MyApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Genre extends MediaItem {

    public static final Companion Companion = new Companion(null);
    public static final int ITEM_TYPE = 8;
    private int rowId;
    public String name;

    public Genre(int rowId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        setRowId(rowId);
        setName(name);
    }

    @Override
    public int getRowId() {
        return rowId;
    }

    @Override
    public String getTableName() {
        return "genres";
    }

    @Override
    public String getIdColumn() {
        return "id_genre";
    }

    @Override
    public ContentValues toContentValues() {
        var contentValues = new ContentValues();
        // Only the name column is written; the row id is kept apart and reported through getRowId
        // and getIdColumn.
        contentValues.put("name", getName());
        return contentValues;
    }

    @Override
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final Genre save() {
        // Returns this, so a new Genre can be built and saved in one expression.
        MyApplication.Companion.getDatabase().save(this);
        return this;
    }

    public final String getName() {
        String current = name;
        if (current != null) {
            return current;
        }
        // Reached only if the public name field was set to null directly, since the constructor
        // and setName both reject null.
        Intrinsics.throwUninitializedPropertyAccessException("name");
        return null;
    }

    public final void setName(String newName) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        name = newName;
    }

    public String toString() {
        return getName();
    }

    public static final class Companion {

        private Companion() {
        }

        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isTableEmpty() {
            String count = MyApplication.Companion.getDatabase().selectValue("SELECT count(*) FROM genres", new String[0]);
            // A missing count and a count of zero both report the table as empty; a non-numeric
            // result would make parseInt throw.
            return count == null || Integer.parseInt(count) <= 0;
        }

        public final boolean existsById(int genreId) {
            // Any non-null selected id means a row matched; the id is bound as text, so 7 is
            // passed as "7".
            return MyApplication.Companion.getDatabase().selectValue("SELECT id_genre FROM genres WHERE id_genre = ?", new String[]{String.valueOf(genreId)}) != null;
        }

        public final boolean existsByName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return MyApplication.Companion.getDatabase().selectValue("SELECT id_genre FROM genres WHERE name = ?", new String[]{name}) != null;
        }
    }
}
