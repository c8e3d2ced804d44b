/*
 * Holds one gift list twice: in arrival order in list and keyed by packageName in map, with an
 * error flag that the loaders set.
 */
package app.ads.gift.result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gift.core.GiftEntity;

/**
 * One loaded gift list, in order and by package name. GiftDataSource.cache is refilled in place.
 */
public class GiftResult {

    public final Map<String, GiftEntity> map = new HashMap<>();
    public final List<GiftEntity> list = new ArrayList<>();
    public boolean error;

    public GiftResult() {
    }

    public GiftResult(List<GiftEntity> gifts, boolean error) {
        this.error = error;
        for (GiftEntity gift : gifts) {
            list.add(gift);
            // When two gifts share a packageName, the later one replaces the earlier one in map,
            // while list keeps both.
            map.put(gift.packageName, gift);
        }
    }

    public boolean hasError() {
        return error;
    }

    @Override
    public String toString() {
        return "GiftResult{error=" + error + ", size=" + list.size() + ", list=" + list + '}';
    }
}
