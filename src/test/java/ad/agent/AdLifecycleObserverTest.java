/*
 * Runs one activity through pauses of chosen lengths under a fake clock and checks what AdManager
 * does on each return. The tests cover the exit gate, the app open slot, stale interstitial agents
 * and dialogs owned by a destroyed activity. Statistics are initialized between create and start,
 * as setUp shows.
 */
package ad.agent;

import static com.app.ads.AdTests.idle;
import static org.junit.Assert.*;

import android.app.Activity;

import com.app.ads.AdManager;
import com.app.ads.AdTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.shower.LimitShower;
import app.ads.state.AdState;
import app.ads.state.NoExitGate;
import app.ads.state.NullAdConfig;
import app.ui.dialog.AdRateDialog;
import app.ui.dialog.ProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class AdLifecycleObserverTest {
    ActivityController<Activity> controller;
    Activity activity;
    final List<Activity> asked = new ArrayList<>();

    @Before
    public void setUp() {
        AdTests.reset();
        // started from onCreate, as the game activity does
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        AdManager.initStatisticsSdkAfterPrivacyPolicyAgreed(activity);
        controller.start().postCreate(null).resume().visible();
        idle();
    }

    /**
     * Leaves the activity stopped for ms of fake time, then brings it back to the foreground.
     */
    void away(long ms) {
        controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        controller.start().resume();
    }

    @Test
    public void defaultGateRefusesAndShortAbsencesAskNothing() {
        // A 30 s absence leaves exitGate null, while 41 s reaches the default gate and config.
        away(30000);
        assertNull("not consulted under 40 s", AdState.exitGate);
        away(41000);
        assertTrue(AdState.exitGate instanceof NoExitGate);
        assertTrue(AdState.adConfig instanceof NullAdConfig);
        assertNull(AdManager.getInstance().pool.slots.get(AdManager.APP_OPEN));
    }

    @Test
    public void openGateLoadsThenShowsTheAppOpenAd() {
        // The gate only records which activity asked, so asked counts the returns that consulted
        // it.
        AdState.exitGate = a -> asked.add(a);
        away(41000);
        assertEquals(List.of(activity), asked);
        BaseAdAgent agent = AdManager.getInstance().pool.slots.get(AdManager.APP_OPEN).ads[0];
        assertEquals("loading", 1, agent.getState());
        idle();
        // After intervalCount is set to 5, the next long return shows the ad and resets the count
        // to 0; the agent goes to state 4, then to 7 after idle.
        LimitShower.intervalCount = 5;
        away(41000);
        assertEquals(0, LimitShower.intervalCount);
        assertEquals(4, agent.getState());
        idle();
        assertEquals(7, agent.getState());
        assertFalse(AdState.adsPaused);

        AdState.adsPaused = true;
        away(41000);
        // The first two returns each added the activity, and the paused third added nothing, so
        // asked stays at 2.
        assertEquals("paused: not asked", 2, asked.size());
    }

    @Test
    public void longAbsenceDropsAgentsLoadedOverAnHourAgo() {
        BaseAdAgent[] slot = AdManager.getInstance().pool.slots.get(AdManager.INTERSTITIAL).ads;
        BaseAdAgent young = slot[0];
        assertEquals(2, young.getState());
        // 61 s away keeps the agent; a further hour away replaces it with a new agent in state 1.
        away(61000);
        assertSame(young, slot[0]);
        away(3600000);
        assertNotSame(young, slot[0]);
        assertEquals(1, slot[0].getState());
    }

    @Test
    public void destroyDismissesThatActivitysDialogs() {
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        ProgressDialog progress = new ProgressDialog(activity, 2131427375, true);
        progress.show();
        ProgressDialog.current = progress;
        AdRateDialog rate = AdRateDialog.current = new AdRateDialog(activity, null, false, false, false);
        rate.show();
        // Destroying another activity leaves both dialogs showing, because only the owner's
        // destroy dismisses them.
        other.pause().stop().destroy();
        assertTrue(progress.isShowing() && rate.isShowing());
        controller.pause().stop().destroy();
        assertNull(ProgressDialog.current);
        assertNull(AdRateDialog.current);
        assertFalse(progress.isShowing() || rate.isShowing());
    }
}
