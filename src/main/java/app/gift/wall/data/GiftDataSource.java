/*
 * Owns the in-memory gift list and the loader that fills it. The constructor queues a database
 * read on BackgroundExecutor and posts the result back as a type-0 GiftLoadTask. onLoadFailed
 * starts at most one GiftNetLoadTask at a time, guarded by the loader's loading flag. Pickers read
 * cache.list through pick, and update swaps in changed copies of a gift.
 */
package app.gift.wall.data;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.ads.GiftUtils;
import app.ads.gift.result.GiftResult;
import app.common.util.thread.BackgroundExecutor;
import app.gift.db.GiftDBManager;
import app.gift.load.GiftListenerRegistry;
import app.gift.load.GiftLoadTask;
import app.gift.load.GiftLoader;
import app.gift.load.GiftNetLoadTask;
import app.util.ActivityLifecycle;
import app.util.Handlers;
import app.wall.pick.PickStrategy;
import gift.core.GiftEntity;

/**
 * The gift list in memory. Created on the main thread; it reads the stored list at once, and an
 * empty database starts the network load.
 */
public class GiftDataSource implements app.gift.load.GiftLoadListener {

    public final GiftListenerRegistry registry;
    public final GiftLoader loader;
    /**
     * A single GiftResult that is refilled in place, so its list and map keep their identity for
     * the lifetime of this object.
     */
    public final GiftResult cache = new GiftResult();
    public boolean loaded;

    public GiftDataSource(GiftListenerRegistry registry) {
        this.registry = registry;
        loader = new GiftLoader(registry);
        // The loader reports back through this object, so it is connected before the database read
        // is queued.
        loader.listener = this;
        // Set before anything is posted, because GiftLoadTask drops results until then.
        loaded = true;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Application application = ActivityLifecycle.getInstance().application;
                List<GiftEntity> gifts = GiftDBManager.getInstance().queryGifts(application, GiftUtils.getVersion());
                // error is true exactly when the stored list is empty; the Handler post brings the
                // result to the main thread.
                Handlers.get().handler.post(new GiftLoadTask(loader, 0, new GiftResult(gifts, gifts.isEmpty())));
            }
        });
    }

    /**
     * The stored list was empty: load from the network unless a load already runs.
     */
    public void onLoadFailed() {
        // loading is set before the thread starts, so a second empty result that arrives during
        // the download starts no second load.
        if (!loader.loading) {
            loader.setState(1);
            new GiftNetLoadTask(loader).start();
        }
    }

    /**
     * Puts the given copy of a gift in place of the cached one with the same package.
     */
    public void update(GiftEntity gift, boolean notify) {
        // indexOf goes by GiftEntity.equals. A gift that is not in the list is not added, yet
        // listeners are still told when notify is true.
        int i = cache.list.indexOf(gift);
        if (i >= 0) {
            cache.list.set(i, gift);
            cache.map.put(gift.packageName, gift);
        }
        if (notify) {
            registry.notifyListeners();
        }
    }

    public <T> T pick(PickStrategy<T> strategy) {
        // When loaded is false the strategy gets an empty list. Otherwise it gets cache.list
        // itself, not a copy.
        return strategy.select(loaded ? cache.list : new ArrayList<GiftEntity>(0));
    }

    public interface GiftLoadListener {
        void onLoadStart();

        void onLoad();
    }

    public interface GiftUpdateListener {
        void onRefresh();
    }
}
