/*
 * Maps a GiftEntity to its gift table row for updates. The row is matched by package name through
 * one placeholder, and only the clicked column is written.
 */
package app.gift.db;

import android.content.ContentValues;

import app.util.TableMapper;
import gift.core.GiftEntity;

public class GiftDbAdapter implements TableMapper {

    @Override
    public String[] getSelectionArgs(Object model) {
        // The model must be a GiftEntity, or the cast throws ClassCastException.
        GiftEntity gift = (GiftEntity) model;
        return new String[]{gift.packageName};
    }

    @Override
    public void fillContentValues(ContentValues values, Object model) {
        GiftEntity gift = (GiftEntity) model;
        values.put("clicked", gift.clicked);
    }

    @Override
    public String getWhereClause(Object model) {
        return "package = ?";
    }

    @Override
    public String getTableName() {
        return "gift";
    }
}
