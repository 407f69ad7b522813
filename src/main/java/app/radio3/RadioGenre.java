/*
 * Links a radio source to a genre through rows of the radio_genres table. An instance carries the
 * two foreign ids and its own row id, and writes the ids through toContentValues when saved.
 * Instances are compared by the id pair alone. The Companion turns query rows, which are maps of
 * column name to string value, into one of two things: Genre objects through a join with the
 * genres table, or RadioGenre link objects that can later be saved or deleted.
 */
package app.radio3;

import android.content.ContentValues;

import com.cylerex.skradio.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioGenre extends MediaItem {

    public static final Companion Companion = new Companion(null);
    public static final int ITEM_TYPE = 8;
    private int radioSourceId;
    private int genreId;
    private int rowId;

    public RadioGenre(int rowId, int radioSourceId, int genreId) {
        setRowId(rowId);
        this.radioSourceId = radioSourceId;
        this.genreId = genreId;
    }

    @Override
    public int getRowId() {
        return rowId;
    }

    @Override
    public String getTableName() {
        return "radio_genres";
    }

    @Override
    public String getIdColumn() {
        return "id_radio_genre";
    }

    @Override
    public ContentValues toContentValues() {
        var contentValues = new ContentValues();
        // The row id is not written; only the source and genre ids go into columns.
        contentValues.put("id_radio_source", Integer.valueOf(radioSourceId));
        contentValues.put("id_genre", Integer.valueOf(genreId));
        return contentValues;
    }

    @Override
    public boolean equals(Object other) {
        RadioGenre radioGenre = (RadioGenre) other;
        Intrinsics.checkNotNull(radioGenre);
        // Row id is ignored, so a link loaded from the database equals a new one built with the
        // same ids, for example (0, 3, 5) and (12, 3, 5).
        return radioGenre.radioSourceId == radioSourceId && radioGenre.genreId == genreId;
    }

    @Override
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final RadioGenre save() {
        MyApplication.Companion.getDatabase().save(this);
        return this;
    }

    public final void delete() {
        MyApplication.Companion.getDatabase().delete(this);
    }

    public final int getGenreId() {
        return genreId;
    }

    public static final class Companion {

        private Companion() {
        }

        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List getGenresForRadioSource(int radioSourceId) {
            // Each result row holds only the selected genre id and name, read back under the keys
            // id_genre and name; a source with no links gives an empty list.
            List rows = MyApplication.Companion.getDatabase().selectColumns("genres JOIN radio_genres ON genres.id_genre=radio_genres.id_genre", "genres.id_genre, genres.name", "radio_genres.id_radio_source = ?", new String[]{String.valueOf(radioSourceId)}, "radio_genres.id_genre");
            var arrayList = new ArrayList();
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                HashMap hashMap = (HashMap) it.next();
                Object genreIdValue = hashMap.get("id_genre");
                Intrinsics.checkNotNull(genreIdValue);
                Object nameValue = hashMap.get("name");
                Intrinsics.checkNotNull(nameValue);
                // Values arrive as strings, so the id is parsed; a missing column fails
                // checkNotNull before a Genre is built.
                arrayList.add(new Genre(Integer.parseInt((String) genreIdValue), (String) nameValue));
            }
            return arrayList;
        }

        public final List getRadioGenresForSource(int radioSourceId) {
            List rows = MyApplication.Companion.getDatabase().query("radio_genres", "id_radio_source = ?", new String[]{String.valueOf(radioSourceId)}, "id_genre");
            var arrayList = new ArrayList();
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                HashMap hashMap = (HashMap) it.next();
                Object rowIdValue = hashMap.get("id_radio_genre");
                Intrinsics.checkNotNull(rowIdValue);
                // All three ids are parsed from their string values, so each returned link keeps
                // its row id and can be passed to delete.
                int rowId = Integer.parseInt((String) rowIdValue);
                Object sourceIdValue = hashMap.get("id_radio_source");
                Intrinsics.checkNotNull(sourceIdValue);
                int sourceId = Integer.parseInt((String) sourceIdValue);
                Object genreIdValue = hashMap.get("id_genre");
                Intrinsics.checkNotNull(genreIdValue);
                arrayList.add(new RadioGenre(rowId, sourceId, Integer.parseInt((String) genreIdValue)));
            }
            return arrayList;
        }
    }
}
