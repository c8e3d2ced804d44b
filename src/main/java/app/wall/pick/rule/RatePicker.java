/*
 * Chooses the gift to show in the rate prompt, cycling through candidates by each item's
 * rateCount. It needs ads allowed, a nonzero rate count and a network connection, and unlike
 * InterstitialPicker it checks no switch or settings flag. The first candidate with turns left is
 * returned, and its count is raised in memory and, on a background thread, in the database. Once
 * every candidate has used its turns, each count is zeroed and the first candidate opens the next
 * cycle with count 1.
 */
package app.wall.pick.rule;

import app.ads.GiftUtils;
import app.ads.state.AdState;
import gift.core.GiftEntity;
import app.common.util.thread.BackgroundExecutor;

import java.util.Iterator;
import java.util.List;

public class RatePicker extends BasePicker<GiftEntity> {
    public RatePicker(boolean enabled) {
    }

    public GiftEntity select(List<GiftEntity> candidates) {
        if (AdState.adsAllowed) {
            int showInterval = GiftUtils.getShowCount("rate");
            // A count of 0 turns this picker off. It also guards the modulo test below, where
            // showInterval + 1 would be 1 and no item could pass.
            if (showInterval != 0 && GiftUtils.isNetworkAvailable()) {
                List<GiftEntity> candidateList = filterCandidates(candidates, GiftUtils.getStartIndex("rate"), GiftUtils.getShowLimit("rate"));
                if (!candidateList.isEmpty()) {
                    Iterator<GiftEntity> it = candidateList.iterator();
                    while (it.hasNext()) {
                        GiftEntity item = it.next();
                        // Each item gets showInterval turns per cycle, counted in rateCount. With
                        // 2, values 0 and 1 pass and 2 fails.
                        if (item.rateCount % (showInterval + 1) < showInterval) {
                            item.rateCount++;
                            BackgroundExecutor.getInstance().execute(new RateShowTask(this, item));
                            return item;
                        }
                    }
                    // Every candidate used its turns: reset the counters and start over.
                    Iterator<GiftEntity> it2 = candidateList.iterator();
                    while (it2.hasNext()) {
                        GiftEntity item2 = it2.next();
                        item2.rateCount = 0;
                    }
                    GiftEntity select = candidateList.get(0);
                    select.rateCount = 1;
                    BackgroundExecutor.getInstance().execute(new RateBatchTask(this, candidateList));
                    return select;
                }
            }
        }
        return null;
    }
}
