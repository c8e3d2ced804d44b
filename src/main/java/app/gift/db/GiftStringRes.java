/*
 * Pairs one title string resource with alternative detail string resources.
 */
package app.gift.db;

public class GiftStringRes {

    public int titleRes;
    public int[] detailRes;

    public GiftStringRes(int titleRes, int[] detailRes) {
        this.titleRes = titleRes;
        this.detailRes = detailRes;
    }
}
