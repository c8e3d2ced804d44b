/*
 * Chooses the gift to show as an interstitial, rotating through candidates by a per-item counter.
 * select proceeds only when ads are allowed, AdState.getSwitch(2, true) holds, the gift settings
 * are enabled, the configured count is nonzero and the network is available. It then takes
 * BasePicker's candidate list and returns the first item with turns left, raising its counter in
 * memory and, on a background thread, in the database. When no candidate has turns left, all
 * counters go back to 0 and the first candidate starts a new cycle.
 */
package app.wall.pick.rule;

import app.ads.GiftUtils;
import app.ads.state.AdState;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.common.util.thread.BackgroundExecutor;

import java.util.Iterator;
import java.util.List;

public class InterstitialPicker extends BasePicker<GiftEntity> {
    public InterstitialPicker(boolean enabled) {
    }

    public GiftEntity select(List<GiftEntity> candidates) {
        if (AdState.adsAllowed && AdState.getSwitch(2, true) && GiftManager.getInstance().settings.enabled) {
            int showInterval = GiftUtils.getShowCount("interstitial");
            if (showInterval != 0 && GiftUtils.isNetworkAvailable()) {
                List<GiftEntity> candidateList = filterCandidates(candidates, GiftUtils.getStartIndex("interstitial"), GiftUtils.getShowLimit("interstitial"));
                if (!candidateList.isEmpty()) {
                    Iterator<GiftEntity> it = candidateList.iterator();
                    while (it.hasNext()) {
                        GiftEntity item = it.next();
                        // Each item gets showInterval turns per cycle. With showInterval 2, counts
                        // 0 and 1 pass and 2 fails.
                        if (item.interstitialCount % (showInterval + 1) < showInterval) {
                            item.interstitialCount++;
                            BackgroundExecutor.getInstance().execute(new InterstitialShowTask(this, item));
                            return item;
                        }
                    }
                    // Every candidate used its turns: reset the counters and start over.
                    Iterator<GiftEntity> it2 = candidateList.iterator();
                    while (it2.hasNext()) {
                        GiftEntity item2 = it2.next();
                        item2.interstitialCount = 0;
                    }
                    // The first candidate is returned at once with its count set to 1, so its
                    // first turn of the new cycle counts as used.
                    GiftEntity select = candidateList.get(0);
                    select.interstitialCount = 1;
                    BackgroundExecutor.getInstance().execute(new InterstitialBatchTask(this, candidateList));
                    return select;
                }
            }
        }
        return null;
    }
}
