/*
 * Unit tests for DefaultShower, LimitShower and AppOpenShower. Each shower is created on the
 * Activity from Env.start and given either an interstitial taken from AdManager's pool, a null
 * agent or an agent that never loaded. The tests check the callbacks each shower fires, the
 * AdState counters it changes, and how LimitShower.canShow depends on the static intervalCount,
 * the fresh-session flag, stored preferences, overrides and adsRemoved. All of these are statics,
 * so Env.start resets them before each test.
 */
package app.ads.shower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import ad.agent.InterstitialAdAgent;
import ad.prefs.AdPrefs;
import app.ads.state.AdState;
import gift.core.GiftEntity;

import com.app.ads.AdManager;
import com.ijoysoft.appwall.display.GiftDisplayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowersTest {
    Activity activity;
    /**
     * Counts calls to onClosed or onTimeout, whichever callback the test sets.
     */
    int closed;

    @Before
    public void setUp() {
        activity = Env.start();
    }

    InterstitialAdAgent interstitial() {
        // Takes the interstitial that Env.start loaded; taking it removes it from the pool.
        return (InterstitialAdAgent) AdManager.getInstance().pool.getAd(AdManager.INTERSTITIAL);
    }

    @Test
    public void defaultShowerShowsInterstitialAndContinuesOnClose() {
        DefaultShower shower = new DefaultShower(activity);
        shower.onClosed = () -> closed++;
        InterstitialAdAgent agent = interstitial();
        shower.show(agent, true);
        Env.idle(0);
        assertEquals(1, closed);
        // After one idle, the ad has opened and closed: onClosed ran once, showCounts under key 2
        // is 1, and the agent is at state 7.
        assertEquals(1, AdState.showCounts.get(2));
        assertEquals(7, agent.getState());
    }

    @Test
    public void defaultShowerFallsBackToGiftWithinLimit() {
        GiftEntity gift = Env.gift("com.example.pool");
        DefaultShower shower = new DefaultShower(activity);
        shower.onClosed = () -> closed++;
        // With no agent but a cached gift, the shower starts GiftDisplayActivity with the gift as
        // the KEY_GIFT parcelable and counts it in shownCount, yet does not call onClosed yet.
        shower.show(null, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(gift, intent.getParcelableExtra("KEY_GIFT"));
        assertEquals(1, AdState.shownCount);
        assertEquals(0, closed);
        // the gift screen hands its close back to the shower
        Robolectric.buildActivity(GiftDisplayActivity.class, intent).setup().destroy();
        assertEquals(1, closed);

        // at the limit, or when not necessary, the shower only continues
        AdState.limitCounts.put(2, 1);
        AdState.showCounts.put(2, 1);
        shower.show(null, true);
        AdState.limitCounts.clear();
        shower.show(null, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, closed);
    }

    @Test
    public void limitShowerWaitsItsInterval() {
        LimitShower shower = new LimitShower(activity, "game");
        // Before any show call, canShow is false, even in a fresh session.
        assertFalse(shower.canShow());
        // a fresh session needs one call
        shower.show(null, false);
        assertTrue(shower.canShow());
        // after a show it needs interval_<key>main calls, 20 by default
        shower.onOpened();
        for (int i = 0; i < 19; i++) {
            shower.show(null, false);
        }
        assertFalse(shower.canShow());
        shower.show(null, false);
        assertTrue(shower.canShow());
        // Raising the stored interval to 21 makes the 20 counted calls too few.
        AdPrefs.getPreferences().putInt("interval_gamemain", 21);
        assertFalse(shower.canShow());
        // adsRemoved makes canShow false whatever the count.
        AdState.adsRemoved = true;
        shower.show(null, false);
        assertFalse(shower.canShow());
    }

    @Test
    public void limitShowerFirstStartGateAndReturnAfterExit() {
        LimitShower shower = new LimitShower(activity, "game");
        // coming back after an exit renews the session like an app open; the first start is gated
        AdState.exitPending = true;
        // Returning after an exit clears exitPending, sets flagGated, ends the first start, counts
        // one app open and leaves intervalCount at 1 from this call.
        shower.show(null, false);
        assertFalse(AdState.exitPending);
        assertTrue(AdState.flagGated);
        assertFalse(AdPrefs.isFirstStart());
        assertEquals(1, AdPrefs.getAppOpenCount());
        assertEquals(1, LimitShower.intervalCount);
        assertTrue(shower.canShow());
        // An override of false for key 2 blocks showing when no flag is stored.
        AdState.switchOverrides.put(2, false);
        assertFalse(shower.canShow());
        // a stored flag decides by its low bit
        AdPrefs.getPreferences().putInt("interstitial_gameflags", 3);
        // Once the stored flag's low bit is set, canShow is true despite the false override.
        assertTrue(shower.canShow());
        AdState.exitPending = true;
        shower.show(null, false);
        // A second return after an exit clears flagGated, so the gate holds only for the first
        // session; the app open count is now 2.
        assertFalse(AdState.flagGated);
        assertEquals(2, AdPrefs.getAppOpenCount());
    }

    @Test
    public void appOpenShowerStartsSessionShowsAndFinishes() {
        AdState.shownCount = 3;
        AdState.exitPending = true;
        LimitShower.intervalCount = 5;
        AppOpenShower shower = new AppOpenShower(activity);
        shower.closeWhenDone = true;
        shower.onTimeout = () -> closed++;
        shower.show(interstitial(), true);
        // The session reset happens inside show, before the looper runs: shownCount and
        // intervalCount go to 0, exitPending is cleared, flagGated is set and an app open is
        // counted.
        assertEquals(0, AdState.shownCount);
        assertFalse(AdState.exitPending);
        assertTrue(AdState.flagGated);
        assertEquals(0, LimitShower.intervalCount);
        assertEquals(1, AdPrefs.getAppOpenCount());
        Env.idle(0);
        assertEquals(1, closed);
        // With closeWhenDone, the shown ad's close calls onTimeout and finishes the activity; the
        // later 3000 ms idle brings no second call.
        assertTrue(activity.isFinishing());
        Env.idle(3000);
        assertEquals(1, closed);
    }

    @Test
    public void appOpenShowerTimesOutWhenNothingOpens() {
        AppOpenShower shower = new AppOpenShower(activity);
        shower.onTimeout = () -> closed++;
        InterstitialAdAgent unloaded = new InterstitialAdAgent(activity, AdManager.INTERSTITIAL, "id", 0, 0);
        shower.show(unloaded, true);
        Env.idle(2900);
        // Nothing opens, so onTimeout fires only at 3000 ms; the shower then keeps the agent but
        // removes its listener from it.
        assertEquals(0, closed);
        Env.idle(100);
        assertEquals(1, closed);
        assertSame(unloaded, shower.agent);
        assertFalse(unloaded.listeners.contains(shower.adListener));
        // closeWhenDone was not set, so the timeout leaves the activity running, while the app
        // open is still counted.
        assertFalse(activity.isFinishing());
        assertEquals(1, AdPrefs.getAppOpenCount());
    }
}
