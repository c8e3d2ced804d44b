/*
 * Gives the same fallback for every type: one show and no limit on candidates.
 */
package gift.core.config;

/**
 * Defaults used while the "appwall_gift" preferences hold no show_count_/show_limit_ value.
 */
public class ShowConfig {

    /**
     * 0 disables the type. For "dialog" it is the most shows per gift; for "rate" and
     * "interstitial" the turns each gift gets per cycle.
     */
    public static int getDefaultShowCount(String type) {
        // Every type gets 1, so no type is disabled by default.
        return 1;
    }

    /**
     * How many candidates a picker considers; negative means no limit.
     */
    public static int getDefaultShowLimit(String type) {
        // Every type gets -1, so there is no default limit.
        return -1;
    }
}
