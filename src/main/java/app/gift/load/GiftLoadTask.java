package app.gift.load;

import android.util.Log;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import app.ads.gift.result.GiftResult;
import app.gift.wall.data.GiftDataSource;

/**
 * Hands one finished load to the source's listener. The listener must be a GiftDataSource, or the
 * cast below throws ClassCastException.
 */
public class GiftLoadTask implements Runnable {
    public final GiftLoader source;
    public final int from;
    public final GiftResult result;

    public GiftLoadTask(GiftLoader s, int i, GiftResult r) {
        this.source = s;
        this.from = i;
        this.result = r;
    }

    @Override
    public void run() {
        GiftLoadListener listener = this.source.listener;
        if (listener != null) {
            int from = this.from;
            GiftResult getResult = this.result;
            GiftDataSource dataSource = (GiftDataSource) listener;
            if (GiftUtils.debugEnabled) {
                Log.e("DataSource", "onGiftLoadEnd from:" + from + " giftResult:" + (getResult == null ? "null" : getResult.toString()));
            }
            if (dataSource.loaded && getResult != null) {
                if (getResult.hasError()) {
                    // Only a failure with from == 0 reports onLoadFailed. Errors from any other
                    // origin are dropped without a callback.
                    if (from == 0) {
                        dataSource.onLoadFailed();
                    }
                } else {
                    // Preload icons, plus at most one poster image.
                    int preloadCount = 0;
                    for (GiftEntity giftEntity : getResult.list) {
                        if (!giftEntity.iconCached) {
                            GiftUtils.preloadImage(giftEntity.thumbUrl);
                        }
                        // Only the first gift that is not installed and has no cached poster gets its
                        // poster preloaded; the counter stops any later ones.
                        if (preloadCount < 1 && giftEntity.posterUrl != null && !giftEntity.posterCached && !giftEntity.installed) {
                            GiftUtils.preloadImage(giftEntity.posterUrl);
                            preloadCount++;
                        }
                    }
                    // The cache is refilled in place, not swapped for a new object, so anyone
                    // holding dataSource.cache sees the new list and map.
                    GiftResult source = dataSource.cache;
                    source.map.clear();
                    source.list.clear();
                    source.map.putAll(getResult.map);
                    source.list.addAll(getResult.list);
                    dataSource.loader.onLoaded();
                }
            }
            // For from == 1 this runs on every path, including an uninitialized source, a null
            // result or an error.
            if (from == 1) {
                dataSource.loader.onFinished();
            }
        }
    }
}
