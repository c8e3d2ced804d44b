/*
 * Maps each ad group name to its ad unit ids, and gives their count or one id by index. Every
 * group here has exactly one id, so index 0 is the only valid index.
 */
package com.ijoysoft.adv.request;

import java.util.HashMap;
import java.util.Map;

/**
 * The table of ad unit ids per ad group, in index order. A group with no entry has no ids.
 */
public class RequestBuilder {

    public static final Map<String, String[]> groupIds = new HashMap<>();

    static {
        groupIds.put("ADMOB_APP_OPEN", new String[]{"app-open-0"});
        groupIds.put("ADMOB_BANNER", new String[]{"banner-0"});
        groupIds.put("ADMOB_RECTANGLE", new String[]{"rectangle-0"});
        groupIds.put("ADMOB_INTERSTITIAL", new String[]{"interstitial-0"});
        groupIds.put("ADMOB_NATIVE", new String[]{"native-0"});
        groupIds.put("ADMOB_REWARD", new String[]{"reward-0"});
        groupIds.put("ADMOB_REWARD_INTERSTITIAL", new String[]{"reward-interstitial-0"});
    }

    /**
     * An unknown group gives 0, so a caller can size an array such as AdSlot.ads from it without a
     * null check.
     */
    public static int getIdCount(String group) {
        String[] ids = groupIds.get(group);
        return ids == null ? 0 : ids.length;
    }

    /**
     * The group must be known and index below getIdCount; an unknown group throws
     * NullPointerException and index 1 throws ArrayIndexOutOfBoundsException.
     */
    public static String getId(String group, int index) {
        return groupIds.get(group)[index];
    }
}
