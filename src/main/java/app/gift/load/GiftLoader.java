/*
 * Tracks whether a network load of the gift list is running and turns load events into registry
 * fan-outs.
 */
package app.gift.load;

/**
 * Loading state of the gift list. Its listener is the GiftDataSource that GiftLoadTask fills.
 */
public class GiftLoader {

    public final GiftListenerRegistry registry;
    public GiftLoadListener listener;
    public boolean loading;

    public GiftLoader(GiftListenerRegistry registry) {
        this.registry = registry;
    }

    /**
     * 1 = a network load runs, and the load listeners hear it started; 0 = idle.
     */
    public void setState(int state) {
        // Any value other than 1, such as 0, clears loading without sending a notification.
        loading = state == 1;
        if (loading) {
            registry.notifyLoadStart();
        }
    }

    /**
     * The cache was refilled.
     */
    public void onLoaded() {
        registry.notifyListeners();
    }

    /**
     * The network load ended, with or without a list.
     */
    public void onFinished() {
        // loading is cleared before notifyLoad, so a load listener that checks it sees that the
        // load has ended.
        setState(0);
        registry.notifyLoad();
    }
}
