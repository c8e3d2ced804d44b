/*
 * Describes how to store one item type in a database table: the table name, the column values, and
 * the where clause and arguments that identify the item's row.
 */
package app.util;

import android.content.ContentValues;

public interface TableMapper<T> {

    String getTableName();
    void fillContentValues(ContentValues values, T item);
    String getWhereClause(T item);
    String[] getSelectionArgs(T item);

}
