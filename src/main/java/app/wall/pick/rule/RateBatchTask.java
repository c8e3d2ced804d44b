/*
 * Runs after RatePicker starts a new cycle and passes the whole candidate list to
 * GiftDBManager.incrementCounters under the rate key.
 */
package app.wall.pick.rule;

import gift.core.GiftEntity;
import app.gift.db.GiftCounterUpdate;
import app.gift.db.GiftDBManager;

import java.util.List;

public class RateBatchTask implements Runnable {
    public final List<GiftEntity> items;

    public RateBatchTask(RatePicker picker, List<GiftEntity> items) {
        this.items = items;
    }

    @Override
    public void run() {
        GiftDBManager.getInstance().incrementCounters(this.items, new GiftCounterUpdate("rate"));
    }
}
