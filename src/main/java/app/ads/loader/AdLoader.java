/*
 * Matches ad requests with the per-group AdPool. A request either takes a loaded agent right away
 * or, when allowed, parks its listener under the group and starts a reload. AdPool posts
 * onAdLoaded to the main thread after each successful load, and the head of the queue is served.
 * The listener lists are plain ArrayLists with no locking.
 */
package app.ads.loader;

import com.app.ads.pool.AdPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.agent.BaseAdAgent;

/**
 * Hands loaded agents of a group to the listeners that ask for them, on the main thread. A listener that
 * finds none waits in its group's queue, once, until an agent of the group loads.
 */
public class AdLoader {

    public interface AsyncListener {
        void onAdReady(BaseAdAgent ad);
    }

    /**
     * One queue per group, created on that group's first loadAd call and kept afterwards, even
     * when it is empty.
     */
    public final Map<String, List<AsyncListener>> groupListeners = new HashMap<>();
    public final AdPool pool;

    public AdLoader(AdPool pool) {
        this.pool = pool;
    }

    /**
     * A loaded agent goes to l at once. Otherwise l gets null at once when onlyUseLoaded, or else waits
     * while the group reloads. refresh changes nothing here.
     */
    public void loadAd(String group, boolean onlyUseLoaded, boolean refresh, AsyncListener l) {
        List<AsyncListener> waiting = groupListeners.get(group);
        if (waiting == null) {
            waiting = new ArrayList<>();
            groupListeners.put(group, waiting);
        }
        BaseAdAgent ad = pool.getAd(group);
        // With onlyUseLoaded the listener is told at once even when ad is null, and any entry it
        // parked before is dropped, so it is not served a second time later.
        if (ad != null || onlyUseLoaded) {
            waiting.remove(l);
            l.onAdReady(ad);
            return;
        }
        // A listener parks at most once per group; asking again only starts another reload.
        if (!waiting.contains(l)) {
            waiting.add(l);
        }
        pool.reload(group);
    }

    /**
     * An agent of the group has loaded: the first waiting listener gets it (unless it was taken
     * meanwhile), and the group reloads while listeners still wait.
     */
    public void onAdLoaded(String group) {
        List<AsyncListener> waiting = groupListeners.get(group);
        if (waiting == null || waiting.isEmpty()) {
            return;
        }
        // getAd may return null if another caller took the agent first; the head listener then
        // keeps its place.
        BaseAdAgent ad = pool.getAd(group);
        if (ad != null) {
            waiting.remove(0).onAdReady(ad);
        }
        // Example: three listeners wait and one agent loads. The first is served, two remain, so
        // reload refills the emptied entry for them.
        if (!waiting.isEmpty()) {
            pool.reload(group);
        }
    }

    public void removeListener(String group, AsyncListener l) {
        List<AsyncListener> waiting = groupListeners.get(group);
        if (waiting != null) {
            waiting.remove(l);
        }
    }
}
