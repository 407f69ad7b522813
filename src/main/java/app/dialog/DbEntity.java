package app.dialog;

import android.content.ContentValues;

/**
 * A station row keyed by its source id: the table, id column and values used to store it, and the
 * name and search key that lists show and filter on.
 */
public interface DbEntity {

    /**
     * The table, the id column and the source id together locate where this entity's values are
     * stored.
     */
    String getTableName();

    String getIdColumnName();

    int getSourceId();

    void setSourceId(int sourceId);

    ContentValues toContentValues();

    String getName();

    String getSearchKey();
}
