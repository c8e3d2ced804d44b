/*
 * Runs after InterstitialPicker starts a new cycle and hands the whole candidate list to
 * GiftDBManager.incrementCounters under the interstitial key.
 */
package app.wall.pick.rule;

import gift.core.GiftEntity;
import app.gift.db.GiftCounterUpdate;
import app.gift.db.GiftDBManager;

import java.util.List;

public class InterstitialBatchTask implements Runnable {
    public final List<GiftEntity> items;

    public InterstitialBatchTask(InterstitialPicker picker, List<GiftEntity> items) {
        this.items = items;
    }

    @Override
    public void run() {
        GiftDBManager.getInstance().incrementCounters(this.items, new GiftCounterUpdate("interstitial"));
    }
}
