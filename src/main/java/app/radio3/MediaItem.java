/*
 * Describes a persistable row: its table, id column, row id and the column values to write.
 */
package app.radio3;

import android.content.ContentValues;

public abstract class MediaItem {

    public abstract String getTableName();

    public abstract String getIdColumn();

    public abstract int getRowId();

    public abstract void setRowId(int id);

    public abstract ContentValues toContentValues();
}
