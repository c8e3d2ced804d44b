/*
 * Background job that records one dialog showing of a gift by asking GiftDBManager to increment
 * its dialog counter.
 */
package app.wall.pick.rule;

import gift.core.GiftEntity;
import app.gift.db.GiftCounterUpdate;
import app.gift.db.GiftDBManager;

public class DialogShowTask implements Runnable {
    public final GiftEntity item;

    public DialogShowTask(DialogPicker picker, GiftEntity item) {
        this.item = item;
    }

    @Override
    public void run() {
        GiftDBManager.getInstance().incrementCounter(this.item, new GiftCounterUpdate("dialog"));
    }
}
