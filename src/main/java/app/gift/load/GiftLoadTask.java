/*
 * Applies one finished load result to the data source that listens on a loader, run as a Runnable.
 * It reads the loader's listener and treats it as a GiftDataSource. If that source is marked
 * loaded and the result has no error, it preloads images, replaces the source's cache with the
 * result and calls the loader's onLoaded. A failed result calls onLoadFailed only when from is 0.
 * When a listener is set, from 1 ends with onFinished on the loader, whatever the outcome.
 */
package app.gift.load;

import android.util.Log;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import app.ads.gift.result.GiftResult;
import app.gift.wall.data.GiftDataSource;

public class GiftLoadTask implements Runnable {
    public final GiftLoader source;
    public final int from;
    public final GiftResult result;

    public GiftLoadTask(GiftLoader source, int from, GiftResult result) {
        this.source = source;
        this.from = from;
        this.result = result;
    }

    @Override
    public void run() {
        GiftLoadListener listener = source.listener;
        if (listener != null) {
            // The cast assumes the listener is a GiftDataSource; any other listener type throws
            // ClassCastException here.
            GiftDataSource dataSource = (GiftDataSource) listener;
            if (GiftUtils.debugEnabled) {
                Log.e("DataSource", "onGiftLoadEnd from:" + from + " giftResult:" + (result == null ? "null" : result.toString()));
            }
            if (dataSource.loaded && result != null) {
                if (result.hasError()) {
                    if (from == 0) {
                        dataSource.onLoadFailed();
                    }
                } else {
                    // Preload icons, plus at most one poster image.
                    int preloadCount = 0;
                    for (GiftEntity giftEntity : result.list) {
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
                    GiftResult cache = dataSource.cache;
                    // Both map and list are cleared before copying, so the cache holds exactly
                    // this result rather than a merge with older entries.
                    cache.map.clear();
                    cache.list.clear();
                    cache.map.putAll(result.map);
                    cache.list.addAll(result.list);
                    dataSource.loader.onLoaded();
                }
            }
            // This runs for from 1 even after a failure or a null result, or when the source is
            // not loaded, so the loader still gets onFinished.
            if (from == 1) {
                dataSource.loader.onFinished();
            }
        }
    }
}
