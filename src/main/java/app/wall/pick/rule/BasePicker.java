/*
 * Builds the candidate list for pickers: uninstalled gifts that GiftPathUtils.isEligible accepts,
 * with the gift at the configured position tried first, capped at a show limit.
 */
package app.wall.pick.rule;

import gift.core.GiftEntity;
import app.ads.gift.util.GiftPathUtils;
import app.wall.pick.PickStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BasePicker<T> implements PickStrategy<T> {
   public List<GiftEntity> filterCandidates(List<GiftEntity> list, int homeIndex, int showLimit) {
      // A negative limit is replaced by 1000, which in practice means no cap.
      if (showLimit < 0) {
         showLimit = 1000;
      }
      List<GiftEntity> filteredList = new ArrayList<>();

      // The item at the configured index is checked first.
      boolean indexInRange = homeIndex < list.size() && homeIndex >= 0;
      if (indexInRange) {
         GiftEntity homeAd = list.get(homeIndex);
         if (!homeAd.installed && GiftPathUtils.isEligible(homeAd)) {
            filteredList.add(homeAd);
            if (filteredList.size() >= showLimit) {
               return filteredList;
            }

         }
      }

      // The rest of the list is scanned in order, skipping installed items and any item whose
      // index field equals homeIndex, even when homeIndex is out of range. Example: with homeIndex
      // 2 and limit 2, if the item at position 2 is eligible, the result is that item followed by
      // the first other eligible item.
      Iterator<GiftEntity> iterator = list.iterator();
      while(true) {
         while(true) {
            GiftEntity item;
            do {
               do {
                  if (!iterator.hasNext()) {
                     return filteredList;
                  }

                  item = iterator.next();
               } while(item.index == homeIndex);
            } while(item.installed);

            if (GiftPathUtils.isEligible(item)) {
               filteredList.add(item);
               if (filteredList.size() >= showLimit) {
                  return filteredList;
               }
            }
         }
      }
   }
}
