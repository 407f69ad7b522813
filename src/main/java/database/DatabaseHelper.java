/*
 * Opens radios.db at version 1 and creates all seven tables on first open. It offers generic row
 * operations for MediaItem entities, which supply their table, id column, row id and column
 * values. Writes go through save, insert, update and delete, and each list variant runs inside one
 * transaction. Reads turn cursors into lists of column-to-text maps through rows. query uses
 * SQLiteDatabase.query, while selectColumns and selectValue run raw SQL so callers can join
 * tables. onUpgrade does nothing, so the schema stays as onCreate made it.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.radio3.MediaItem;

/**
 * The app's SQLite database: stations, genres and their links, socials, preferences, alarms and
 * their schedules. Rows come back as maps of column name to text, as the entity classes read them.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "radios.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Flag columns default to 0, except is_recommendable, which defaults to 1.
        db.execSQL("CREATE TABLE radio_sources (id_radio_source INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url_hq TEXT, url_lq TEXT, website TEXT, description TEXT, news TEXT, news_link TEXT, listening_position INTEGER NOT NULL DEFAULT 0, favourite INTEGER NOT NULL DEFAULT 0, recommended INTEGER NOT NULL DEFAULT 0, recommended_position INTEGER NOT NULL DEFAULT 0, is_own INTEGER NOT NULL DEFAULT 0, favourite_order INTEGER NOT NULL DEFAULT 0, uuid TEXT, has_logo INTEGER NOT NULL DEFAULT 0, is_ad_free INTEGER NOT NULL DEFAULT 0, is_hide_stream INTEGER NOT NULL DEFAULT 0, is_recommendable INTEGER NOT NULL DEFAULT 1, date_last_updated TEXT)");
        db.execSQL("CREATE TABLE genres (id_genre INTEGER PRIMARY KEY, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE radio_genres (id_radio_genre INTEGER PRIMARY KEY AUTOINCREMENT, id_radio_source INTEGER NOT NULL, id_genre INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE radio_socials (id_radio_social INTEGER PRIMARY KEY AUTOINCREMENT, id_radio_source INTEGER NOT NULL, social_name TEXT NOT NULL, social_url TEXT NOT NULL)");
        db.execSQL("CREATE TABLE preferences (pref_key TEXT PRIMARY KEY, pref_value TEXT)");
        db.execSQL("CREATE TABLE alarms (id_alarm INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, is_active INTEGER NOT NULL DEFAULT 1, is_increasing_volume INTEGER NOT NULL DEFAULT 0, volume INTEGER NOT NULL DEFAULT 0, id_radio_source INTEGER NOT NULL DEFAULT 0, hour INTEGER NOT NULL DEFAULT 0, minute INTEGER NOT NULL DEFAULT 0, postpone_mins INTEGER NOT NULL DEFAULT 0)");
        // One schedules row per alarm day, linked to its alarm through id_alarm.
        db.execSQL("CREATE TABLE schedules (id_schedule INTEGER PRIMARY KEY AUTOINCREMENT, id_alarm INTEGER NOT NULL, day INTEGER NOT NULL, postponed_time INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the item, or replaces the row with the same key, and keeps the row id it got. */
    public void save(MediaItem item) {
        ContentValues values = item.toContentValues();
        // Puts the id in when the item already has a row but its values lack the id column, so
        // CONFLICT_REPLACE replaces that row instead of adding one. Example: a station with row id
        // 5 gets id_radio_source=5 and row 5 is replaced. A row id of 0 or less inserts a new row
        // with a new autoincrement id.
        if (item.getRowId() > 0 && !values.containsKey(item.getIdColumn())) {
            values.put(item.getIdColumn(), item.getRowId());
        }
        // insertWithOnConflict returns the new row id, or -1 on failure, and that value is stored
        // in the item as an int.
        item.setRowId((int) getWritableDatabase().insertWithOnConflict(item.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    public MediaItem insert(MediaItem item) {
        // insertOrThrow throws on failure instead of returning -1. Inside insertAll, that
        // exception skips setTransactionSuccessful, so none of the inserts are kept.
        item.setRowId((int) getWritableDatabase().insertOrThrow(item.getTableName(), null, item.toContentValues()));
        return item;
    }

    /** Inserts all stations in one transaction and returns them, in the same order, with their ids. */
    public List insertAll(List<? extends MediaItem> entities) {
        inTransaction(() -> entities.forEach(this::insert));
        // The copy holds the same item objects, each now carrying the row id that insert set.
        return new ArrayList<>(entities);
    }

    public void insertSchedules(List<? extends MediaItem> schedules) {
        inTransaction(() -> schedules.forEach(this::insert));
    }

    public void update(MediaItem item) {
        // Matches by row id, so an item that has not been inserted yet changes no row.
        getWritableDatabase().update(item.getTableName(), item.toContentValues(), item.getIdColumn() + " = ?", new String[]{String.valueOf(item.getRowId())});
    }

    public void updateRadios(List<? extends MediaItem> entities) {
        inTransaction(() -> entities.forEach(this::update));
    }

    public void delete(MediaItem item) {
        delete(item.getTableName(), item.getIdColumn() + " = ?", new String[]{String.valueOf(item.getRowId())});
    }

    public void deleteRadios(List<? extends MediaItem> entities) {
        inTransaction(() -> entities.forEach(this::delete));
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // whereArgs are bound to the ? marks. Returns the number of rows deleted.
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public HashMap<String, String> getRow(MediaItem item) {
        // An empty map when no row matches, so a lookup by column gives null instead of throwing.
        return firstRow(query(item.getTableName(), item.getIdColumn() + " = ?", new String[]{String.valueOf(item.getRowId())}, null));
    }

    public List<HashMap<String, String>> query(String table, String selection, String[] selectionArgs, String orderBy) {
        return rows(getReadableDatabase().query(table, null, selection, selectionArgs, null, null, orderBy));
    }

    /** Like query, but reads only the table's own columns, so the filter may join or alias other tables. */
    public List<HashMap<String, String>> queryQualified(String table, String selection, String[] selectionArgs, String orderBy) {
        return selectColumns(table, table + ".*", selection, selectionArgs, orderBy);
    }

    public List<HashMap<String, String>> selectColumns(String tables, String columns, String selection, String[] selectionArgs, String orderBy) {
        // selection and orderBy are put into the SQL as text, and only selectionArgs are bound. A
        // null selection or orderBy leaves out its clause. Example: tables "radio_sources,
        // radio_genres" with columns "radio_sources.*".
        String sql = "SELECT " + columns + " FROM " + tables + (selection != null ? " WHERE " + selection : "") + (orderBy != null ? " ORDER BY " + orderBy : "");
        return rows(getReadableDatabase().rawQuery(sql, selectionArgs));
    }

    /** The first column of the first row, or null when there is no row. */
    public String selectValue(String sql, String[] selectionArgs) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs)) {
            // Also null when the first column holds SQL NULL.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void inTransaction(Runnable work) {
        // The helper hands back the same open database, so the per-item calls inside work share
        // this transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // If work throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // everything done inside.
            work.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static HashMap<String, String> firstRow(List<HashMap<String, String>> rows) {
        return rows.isEmpty() ? new HashMap<>() : rows.get(0);
    }

    private static List<HashMap<String, String>> rows(Cursor cursor) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every value is read as text: 1 becomes "1" and NULL becomes null. In a join,
                    // columns with the same name overwrite one another, and the last one wins.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            // Closes the cursor even when reading a row fails.
            cursor.close();
        }
        return rows;
    }
}
