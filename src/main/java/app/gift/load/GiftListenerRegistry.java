/*
 * Keeps the two listener lists that the gift loaders report to. Update listeners hear that the
 * cached list changed; load listeners hear a network load start and end. Callers add and remove
 * entries directly on the public lists.
 */
package app.gift.load;

import java.util.ArrayList;
import java.util.List;

import app.gift.wall.data.GiftDataSource;

/**
 * The screens listening to the gift list. Main thread only. Each fan-out walks a copy, so a
 * listener may remove itself while called.
 */
public class GiftListenerRegistry {

    public final List<GiftDataSource.GiftLoadListener> loadListeners = new ArrayList<>();
    public final List<GiftDataSource.GiftUpdateListener> updateListeners = new ArrayList<>();

    /**
     * The cached list or a gift in it changed.
     */
    public void notifyListeners() {
        // Because the list is copied first, a listener added during the loop is only called on the
        // next notify.
        for (GiftDataSource.GiftUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onRefresh();
        }
    }

    public void notifyLoadStart() {
        for (GiftDataSource.GiftLoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onLoadStart();
        }
    }

    public void notifyLoad() {
        for (GiftDataSource.GiftLoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onLoad();
        }
    }
}
