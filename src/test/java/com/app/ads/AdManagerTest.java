/*
 * Drives AdManager and its loader through the main looper. Loading a group fills a pool slot with
 * an agent whose state number advances only when the looper runs. The loader either hands out a
 * loaded agent at once, answers null when only loaded agents are wanted, or queues the listener
 * until a new agent finishes. Other tests cover failed loads being replaced, the rate-dialog
 * bridge and the exit interstitial shown without a network. Every test starts from
 * AdTests.reset().
 */
package com.app.ads;

import static com.app.ads.AdTests.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.agent.BaseAdAgent;
import ad.prefs.AdPrefs;
import app.ads.loader.AdLoader;
import c.b.b.a.a.m;
import com.ijoysoft.adv.request.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Every test in this class works on the interstitial group.
     */
    static final String G = AdManager.INTERSTITIAL;
    AdManager manager;
    final List<BaseAdAgent> got = new ArrayList<>();
    /**
     * Collects every agent, or null, that the loader hands to this listener.
     */
    final AdLoader.AsyncListener listener = got::add;

    @Before
    public void setUp() {
        AdTests.reset();
        manager = AdManager.getInstance();
    }

    @Test
    public void loaderHandsOutLoadedAgentsAndQueuesTheRest() {
        manager.loadAd(G);
        BaseAdAgent first = manager.pool.slots.get(G).ads[0];
        assertEquals(1, first.getState());
        assertFalse(manager.isAdLoaded(G));
        // Loading finishes only when the main looper runs, which is why the agent was not yet
        // loaded before idle().
        idle();
        assertTrue(manager.isAdLoaded(G));
        assertTrue(manager.isEnabled(G));

        // The loaded agent is handed over at once and leaves the pool, so a second caller cannot
        // receive the same one.
        manager.adLoader.loadAd(G, false, false, listener);
        assertEquals(List.of(first), got);
        assertFalse("taken out of the pool", manager.isAdLoaded(G));
        // With only loaded agents wanted and none left, the listener is answered at once with null
        // instead of being queued.
        manager.adLoader.loadAd(G, true, false, listener);
        assertNull("only loaded ones: none", got.get(1));

        // Nothing is loaded now, so the listener is queued; once the new agent finishes, the
        // listener is served and then removed from the group.
        manager.adLoader.loadAd(G, false, false, listener);
        assertTrue(manager.adLoader.groupListeners.get(G).contains(listener));
        idle();
        assertEquals(3, got.size());
        assertEquals(2, got.get(2).getState());
        assertNotSame(first, got.get(2));
        assertFalse(manager.adLoader.groupListeners.get(G).contains(listener));

        manager.adLoader.loadAd(G, false, false, listener);
        // Removing the listener before the load finishes means it is never called, and the
        // finished agent stays in the pool.
        manager.adLoader.removeListener(G, listener);
        idle();
        assertEquals("a removed listener gets nothing", 3, got.size());
        assertTrue(manager.isAdLoaded(G));
    }

    @Test
    public void twoWaitingListenersEachGetAnAgent() {
        List<BaseAdAgent> other = new ArrayList<>();
        manager.adLoader.loadAd(G, false, false, listener);
        // Two queued listeners each receive their own agent, so one agent is loaded for each
        // waiting listener.
        manager.adLoader.loadAd(G, false, false, other::add);
        idle();
        assertEquals(1, got.size());
        assertEquals(1, other.size());
        assertNotSame(got.get(0), other.get(0));
    }

    @Test
    public void failedLoadsAreReplacedOnReload() {
        // With loadError set, the first agent ends in state 3 and no listener is served.
        c.b.b.a.a.z.a.t.f.loadError = new m(3, "no fill");
        manager.adLoader.loadAd(G, false, false, listener);
        idle();
        BaseAdAgent failed = manager.pool.slots.get(G).ads[0];
        assertEquals(3, failed.getState());
        assertTrue(got.isEmpty());
        // A failed agent is never returned from the pool.
        assertNull(manager.pool.getAd(G));

        c.b.b.a.a.z.a.t.f.loadError = null;
        // Reloading puts a new agent in place of the failed one, and the listener still queued
        // from the failed attempt is served when it loads.
        manager.loadAd(G);
        assertNotSame(failed, manager.pool.slots.get(G).ads[0]);
        idle();
        assertEquals("the waiting listener is served", 1, got.size());

        // A group with no ids makes loadAd create no slot at all.
        assertEquals(0, RequestBuilder.getIdCount("ADMOB_NATIVE_EXIT"));
        manager.loadAd("ADMOB_NATIVE_EXIT");
        assertNull(manager.pool.slots.get("ADMOB_NATIVE_EXIT"));
    }

    @Test
    public void rateBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The rate dialog can never be shown for a null activity.
        assertFalse(AdManager.canShowRateDialog(null));
        assertTrue(AdManager.canShowRateDialog(activity));
        // A rating of 3 stops further rate dialogs without opening the store.
        AdManager.doRateOperation(activity, 3);
        assertFalse(AdManager.canShowRateDialog(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        AdPrefs.setRateAdEnabled(true);
        // A rating of 5 turns the rate ad off and opens the store page for this package.
        AdManager.doRateOperation(activity, 5);
        assertFalse(AdPrefs.isRateAdEnabled());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void exitOfflineShowsTheLoadedInterstitialThenExits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // A null active network leaves the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        boolean[] exited = new boolean[1];
        AdManager.showExitInterstitialAd(activity, () -> exited[0] = true);
        assertTrue("nothing loaded: exit at once", exited[0]);

        exited[0] = false;
        manager.loadAd(G);
        idle();
        BaseAdAgent agent = manager.pool.slots.get(G).ads[0];
        AdManager.showExitInterstitialAd(activity, () -> exited[0] = true);
        // Showing moves the agent to state 4 at once and to state 7 after the looper runs, but the
        // exit callback waits for a 2000 ms delay.
        assertEquals(4, agent.getState());
        idle();
        assertEquals(7, agent.getState());
        assertFalse(exited[0]);
        AdTests.idleFor(2000);
        assertTrue(exited[0]);
    }
}
