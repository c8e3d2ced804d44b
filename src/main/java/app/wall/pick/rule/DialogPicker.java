package app.wall.pick.rule;

import app.ads.GiftUtils;
import app.ads.state.AdState;
import gift.core.GiftEntity;
import app.ads.gift.util.GiftPathUtils;
import app.common.util.thread.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Picks the first eligible candidate whose dialogCount is still below the dialog show count.
 */
public class DialogPicker extends BasePicker<GiftEntity> {
    public final boolean enabled;

    public DialogPicker(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns null when ads are not allowed, the show count is 0, there is no network, or no
     * candidate is under the cap.
     */
    public GiftEntity select(List<GiftEntity> list) {
        GiftEntity selection = null;
        if (AdState.adsAllowed) {
            int showCount = GiftUtils.getShowCount("dialog");
            if (showCount != 0 && GiftUtils.isNetworkAvailable()) {
                List<GiftEntity> candidateList = filterCandidates(list, GiftUtils.getStartIndex("dialog"), GiftUtils.getShowLimit("dialog"));
                if (!candidateList.isEmpty()) {
                    Iterator<GiftEntity> it = candidateList.iterator();
                    while (it.hasNext()) {
                        GiftEntity item = it.next();
                        // Nothing here resets dialogCount. Once an item reaches showCount, this
                        // picker never returns it again.
                        if (item.dialogCount < showCount) {
                            selection = item;
                            break;
                        }
                    }
                    // With enabled false the item is still returned, but its count is neither
                    // raised nor stored.
                    if (!(selection == null || !this.enabled)) {
                        selection.dialogCount++;
                        BackgroundExecutor.getInstance().execute(new DialogShowTask(this, selection));
                    }
                }
            }
        }
        return selection;
    }

    @Override
    public List<GiftEntity> filterCandidates(List<GiftEntity> candidates, int startIndex, int showLimit) {
        // A negative limit means effectively unlimited (1000).
        if (showLimit < 0) {
            showLimit = 1000;
        }
        ArrayList<GiftEntity> result = new ArrayList<>();
        List<GiftEntity> checkList = new LinkedList<>(candidates);
        // An out-of-range startIndex keeps the original order.
        boolean reSort = startIndex < candidates.size() && startIndex >= 0;
        // Move the configured start item to the front.
        if (reSort) {
            // Works on a copy, so the caller's list order is unchanged.
            checkList.add(0, checkList.remove(startIndex));
        }
        // The limit is applied before filtering. With limit 3 and one installed item among the first
        // three, only 2 are returned.
        int count = Math.min(showLimit, checkList.size());
        for (int i = 0; i < count; i++) {
            GiftEntity item = checkList.get(i);
            if (!item.installed && GiftPathUtils.isEligible(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
