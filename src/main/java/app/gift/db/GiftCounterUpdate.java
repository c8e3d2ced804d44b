package app.gift.db;

import android.content.ContentValues;

import app.util.TableMapper;
import gift.core.GiftEntity;

/**
 * Writes a single counter column for one gift, chosen by counterType. Rows are always selected by
 * package in the "gift" table.
 */
public class GiftCounterUpdate implements TableMapper {

    public String counterType;

    public GiftCounterUpdate(String counterType) {
        this.counterType = counterType;
    }

    @Override
    public String getWhereClause(Object value) {
        return "package = ?";
    }

    @Override
    public String[] getSelectionArgs(Object value) {
        GiftEntity gift = (GiftEntity) value;

        return new String[]{
                gift.packageName
        };
    }

    @Override
    public String getTableName() {
        return "gift";
    }

    /**
     * Each counterType must map to the same field and column pair that saveGifts uses, for example
     * "rate" to rateCount and r_count. An unknown type leaves values empty, and
     * SQLiteDatabase.update rejects empty values with an exception that the caller logs.
     */
    @Override
    public void fillContentValues(ContentValues values, Object value) {
        GiftEntity gift = (GiftEntity) value;

        Integer counter = null;
        String column = null;

        if ("rate".equals(counterType)) {
            counter = gift.rateCount;
            column = "r_count";
        } else if ("list".equals(counterType)) {
            counter = gift.listCount;
            column = "l_count";
        } else if ("dialog".equals(counterType)) {
            counter = gift.dialogCount;
            column = "d_count";
        } else if ("sidebar".equals(counterType)) {
            counter = gift.sidebarCount;
            column = "s_count";
        } else if ("interstitial".equals(counterType)) {
            counter = gift.interstitialCount;
            column = "i_count";
        } else if ("banner".equals(counterType)) {
            counter = gift.bannerCount;
            column = "b_count";
        }

        if (counter != null && column != null) {
            values.put(column, counter);
        }
    }
}
