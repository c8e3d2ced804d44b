/*
 * Loads every ad group through AdManager under Robolectric, then checks the agents' states,
 * listener replays, expiry by fake clock, reward reporting and show counts. AdTests.reset runs
 * before each test and inside tests that need a new failure setup.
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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.display.AdDisplayController;
import app.ads.state.AdState;
import c.b.b.a.a.m;

@RunWith(RobolectricTestRunner.class)
public class AgentsTest {
    /**
     * The order matters: allSevenTypesLoadOrFail expects each agent's ad type to be its index plus
     * one, so BANNER is 1 and REWARD_INTERSTITIAL is 7.
     */
    static final String[] GROUPS = {AdManager.BANNER, AdManager.INTERSTITIAL, AdManager.RECTANGLE, AdManager.NATIVE,
            AdManager.REWARD, AdManager.APP_OPEN, AdManager.REWARD_INTERSTITIAL};
    Activity activity;

    @Before
    public void setUp() {
        AdTests.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Asks for the group, runs pending work, then returns the first agent in its slot.
     */
    BaseAdAgent loaded(String group) {
        AdManager.getInstance().loadAd(group);
        idle();
        return AdManager.getInstance().pool.slots.get(group).ads[0];
    }

    @Test
    public void allSevenTypesLoadOrFail() {
        for (int i = 0; i < GROUPS.length; i++) {
            BaseAdAgent agent = loaded(GROUPS[i]);
            assertEquals(GROUPS[i], i + 1, agent.getAdType());
            // Every group reaches state 2 after a normal load.
            assertEquals(GROUPS[i], 2, agent.getState());
        }
        AdTests.reset();
        // After loadError is set, every load ends in state 3, and a listener added later is still
        // told loaded:false.
        c.b.b.a.a.z.a.t.f.loadError = new m(2, "network");
        for (String group : GROUPS) {
            BaseAdAgent agent = loaded(group);
            assertEquals(group, 3, agent.getState());
            AdTests.Events late = new AdTests.Events();
            agent.addListener(late);
            assertEquals(List.of("loaded:false"), late.list);
        }
    }

    @Test
    public void fullScreenAgentsWalkUsedOpenedClosedReleased() {
        for (String group : new String[]{AdManager.INTERSTITIAL, AdManager.REWARD, AdManager.APP_OPEN,
                AdManager.REWARD_INTERSTITIAL}) {
            BaseAdAgent agent = loaded(group);
            AdTests.Events events = new AdTests.Events();
            agent.addListener(events);
            agent.show(activity);
            // The state is 4 right after show, and a listener added then gets only used replayed.
            assertEquals(group, 4, agent.getState());
            AdTests.Events late = new AdTests.Events();
            agent.addListener(late);
            assertEquals(List.of("used"), late.list);
            idle();
            assertEquals(group, List.of("loaded:true", "used", "opened", "closed"), events.list);
            // After idle the agent is in state 7 with no listeners left, and a second show keeps
            // it at 7.
            assertEquals(group, 7, agent.getState());
            assertTrue(agent.listeners.isEmpty());
            agent.show(activity);
            assertEquals(7, agent.getState());
        }
        assertFalse(AdState.adsPaused);
        // Key 6 is the app open type (GROUPS index 5 plus one); it was shown once in this loop.
        assertEquals(1, AdState.showCounts.get(6));
    }

    @Test
    public void appOpenShowFailureClosesAndFreesTheApp() {
        AppOpenAdAgent agent = (AppOpenAdAgent) loaded(AdManager.APP_OPEN);
        agent.show(activity);
        // Showing the app open ad sets adsPaused, and the failure callback clears it again without
        // counting an open.
        assertTrue(AdState.adsPaused);
        agent.new FullScreenCallback().b(new c.b.b.a.a.a_2(1, "cannot show"));
        assertFalse(AdState.adsPaused);
        assertEquals(7, agent.getState());
        assertEquals("not counted as opened", 0, AdState.showCounts.get(6));
    }

    @Test
    public void appOpenStateExpires() {
        AppOpenAdAgent pending = new AppOpenAdAgent(activity, AdManager.APP_OPEN, "x", 0, 0);
        pending.setState(1);
        AppOpenAdAgent agent = (AppOpenAdAgent) loaded(AdManager.APP_OPEN);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        // After 6 minutes, getState reports 3 for the agent left in state 1 while its state field
        // still holds 1.
        assertEquals(3, pending.getState());
        assertEquals(1, pending.state);
        assertEquals(2, agent.getState());
        ShadowSystemClock.advanceBy(Duration.ofHours(4));
        // The loaded agent still reports 2 after 6 minutes and reports 3 after 4 more hours, while
        // its field stays 2.
        assertEquals(3, agent.getState());
        assertEquals(2, agent.state);
    }

    @Test
    public void displayControllerReportsRewardStatus() {
        List<Integer> statuses = new ArrayList<>();
        AdDisplayController controller = new AdDisplayController(activity);
        controller.listener = (AdManager.RewardListener) statuses::add;
        controller.showAd(loaded(AdManager.INTERSTITIAL));
        // Both a non-reward agent and an unloaded reward agent report 0 at once.
        assertEquals("not a reward agent", List.of(0), statuses);
        RewardVideoAgent unloaded = new RewardVideoAgent(activity, AdManager.REWARD, "x", 0, 0);
        controller.showAd(unloaded);
        assertEquals(List.of(0, 0), statuses);

        RewardVideoAgent agent = (RewardVideoAgent) loaded(AdManager.REWARD);
        controller.showAd(agent);
        // The loaded reward agent reports nothing until idle runs, and then reports 2.
        assertEquals(2, statuses.size());
        idle();
        assertEquals("rewarded", List.of(0, 0, 2), statuses);

        controller.closed = true;
        controller.showAd(unloaded);
        // With closed set, showAd reports nothing, so the list stays at three entries.
        assertEquals(3, statuses.size());
    }

    @Test
    public void reloadedRewardAgentsReportNoRewardUntilEarnedAgain() {
        for (String group : new String[]{AdManager.REWARD, AdManager.REWARD_INTERSTITIAL}) {
            SizedAdAgent agent = (SizedAdAgent) loaded(group);
            agent.showAd(activity);
            idle();
            assertEquals(group, 2, agent.getAdSize());
            agent.load(agent.admobId);
            // Loading again resets getAdSize from 2 to 0.
            assertEquals(group, 0, agent.getAdSize());
            idle();
        }
    }
}
