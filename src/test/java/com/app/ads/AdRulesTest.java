/*
 * Covers three rules in the ad code. The banner gate reads a comma list of levels from preferences
 * and matches whole numbers only. AdState.resetState clears counters and flags but keeps switches
 * and limits, and its timer turns the rate ad off after 4000 ms unless cancelled first. The test
 * configuration's toJson writes only the sections that are set.
 */
package com.app.ads;

import static com.app.ads.AdTests.idleFor;
import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.prefs.AdPrefs;
import app.ads.BannerAdsContainer;
import app.ads.state.AdState;
import app.config.ConfigHolder;
import app.config.test.*;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @Before
    public void setUp() {
        AdTests.reset();
    }

    @Test
    public void bannerGateMatchesWholeDigitRuns() {
        assertTrue("no setting: the default", AdPrefs.isBannerEnabled("game", 37, true));
        AdPrefs.getPreferences().getPreferences().edit().putString("banner_game", "3, 7").commit();
        assertTrue(AdPrefs.isBannerEnabled("game", 3, false));
        assertTrue(AdPrefs.isBannerEnabled("game", 7, false));
        // 37 is not in "3, 7" even though both of its digits are, so the gate compares whole
        // numbers, and the stored list overrides the default of true.
        assertFalse(AdPrefs.isBannerEnabled("game", 37, true));
        BannerAdsContainer banner = new BannerAdsContainer(RuntimeEnvironment.getApplication());
        banner.setBannerClassify("game");
        banner.setBannerLevel(37);
        // A banner at a blocked level loads nothing, so no listener is registered with the loader.
        assertFalse(banner.isAdAllowed());
        banner.loadNextAd();
        assertTrue(AdManager.getInstance().adLoader.groupListeners.isEmpty());
    }

    @Test
    public void resetKeepsSwitchesAndLimitsAndTheTimerTurnsRatingOff() {
        AdState.switchFlags.put(2, false);
        AdState.limitCounts.put(2, 1);
        AdState.showCounts.put(2, 1);
        AdState.openCount = 3;
        AdState.adLoading = true;
        AdState.interstitialReady = false;
        // Called before the reset so that the test can check the reset zeroes the active count as
        // well as openCount.
        AdState.decrementActive();
        AdState.resetState();
        assertFalse(AdState.getSwitch(2, true));
        assertEquals(1, AdState.limitCounts.get(2));
        assertEquals(0, AdState.showCounts.size());
        assertEquals(0, AdState.openCount + AdState.activeCount);
        assertTrue(AdState.interstitialReady && !AdState.adLoading);

        AdState.startTimer();
        // Cancelling at 3999 ms, one millisecond before the deadline, leaves the rate ad on
        // however long the looper runs afterwards.
        idleFor(3999);
        AdState.cancelTimer();
        idleFor(10000);
        assertTrue(AdPrefs.isRateAdEnabled());
        AdState.startTimer();
        idleFor(4000);
        // Left to run the full 4000 ms, the timer fires, turns the rate ad off and clears
        // timerRunning.
        assertFalse(AdPrefs.isRateAdEnabled());
        assertFalse(AdState.timerRunning);
    }

    @Test
    public void testConfigurationWritesOnlyPresentSections() throws Exception {
        TestConfigData data = ConfigHolder.getInstance().data;
        JSONObject json = data.toJson();
        // By default only the other-config section exists, so the JSON has a single key.
        assertEquals(1, json.length());
        JSONObject other = json.getJSONObject("mTestOtherConfigure");
        // Unset fields are left out of the JSON rather than written as null.
        assertFalse(other.has("mAdmobVersion"));
        assertEquals(0, other.getJSONArray("mPreloadAds").length());

        data.advConfigure = new AdvConfigure();
        data.appWallConfigure = new AppWallConfigure();
        data.enterAdConfigure = new EnterAdConfigure();
        data.exitAdConfigure = new ExitAdConfigure();
        data.featureAdConfigure = new FeatureAdConfigure();
        data.exitAdConfigure.name = "exit";
        // Nulling otherConfigure drops its key, so the five new sections give a length of exactly
        // five.
        data.otherConfigure = null;
        json = data.toJson();
        assertEquals(5, json.length());
        assertFalse(json.has("mTestOtherConfigure"));
        assertEquals("exit", json.getJSONObject("mTestExitAdConfigure").getString("mName"));
        // mLeavingDialogDuration comes out as 2000 even though the test never sets it.
        assertEquals(2000, json.getJSONObject("mTestExitAdConfigure").getInt("mLeavingDialogDuration"));
        assertFalse(json.getJSONObject("mTestAdvConfigure").has("mAdLimitLevel"));
        assertFalse(json.getJSONObject("mTestEnterAdConfigure").has("mName"));
        // isAppWallEnable comes out true without being set.
        assertTrue(json.getJSONObject("mTestAppWallConfigure").getBoolean("isAppWallEnable"));
        assertEquals(0, json.getJSONObject("mTestAdvConfigure").getJSONArray("mClassifyEnable").length());
    }
}
