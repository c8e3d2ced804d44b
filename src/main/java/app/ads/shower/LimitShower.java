/*
 * Wraps DefaultShower with a frequency cap. canShow passes only after enough show calls since the
 * last ad open or use, counted in the static intervalCount. The cap comes from AdPrefs.getInterval
 * for adKey, with maxCount of 20 as the default. In a fresh session with no ad loading, a single
 * call is enough. When ExitShower left exitPending set, show first starts a new session the same
 * way AppOpenShower does.
 */
package app.ads.shower;

import android.app.Activity;
import android.util.Log;

import java.util.Objects;

import com.app.ads.AdManager;
import ad.agent.InterstitialAdAgent;
import ad.prefs.AdPrefs;
import app.ads.state.AdState;
import app.util.Logger;

public class LimitShower extends DefaultShower {
    public final String adKey;
    /**
     * Shared by all instances: counts show calls since the last open or use, and is reset when a
     * new session starts.
     */
    public static int intervalCount;
    public int maxCount;

    /**
     * Cleared on the first open or use in a session; set again by AppOpenShower.show and by show
     * here after an exit.
     */
    public static boolean freshSession = true;

    @Deprecated
    public LimitShower(Activity activity, String adKey) {
        super(activity);
        this.adKey = adKey;
        this.maxCount = 20;
    }

    public final int getMaxShows() {
        return AdPrefs.getInterval(adKey, "main", maxCount);
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // An opened ad restarts the count.
        intervalCount = 0;
        if (freshSession) {
            freshSession = false;
        }
    }

    @Override
    public void onUsed() {
        super.onUsed();
        intervalCount = 0;
        if (freshSession) {
            freshSession = false;
        }
    }

    @Override
    public boolean canShow() {
        if (Logger.debug) {
            Log.v("LimitShower", "sIntervalCount:" + intervalCount + " max:" + getMaxShows());
        }

        boolean switchOn = !AdState.adsRemoved && AdState.getSwitch(2, true);
        boolean flagsAllow = true;
        if (switchOn && AdState.flagGated) {
            boolean override = AdState.getOverride(2, true);

            // A stored value of -1 lets the position-2 override decide; otherwise bit 0 decides,
            // e.g. 5 allows and 4 blocks.
            int storedFlags = AdPrefs.getPreferences().getInt("interstitial_" + adKey + "flags", -1);
            flagsAllow = storedFlags >= 0 ? ((storedFlags & 1) == 1) : override;
        }

        boolean intervalReached = false;

        if (switchOn && flagsAllow) {
            // 新会话且未在加载时只需间隔一次
            if (freshSession) {
                Objects.requireNonNull(AdManager.getInstance());
                // e.g. after one show call intervalCount is 1 and this returns true without
                // looking at the cap.
                if (!AdState.adLoading) {
                    return intervalCount >= 1;
                }
            }
            // e.g. with a cap of 20, after 20 show calls since the last open intervalCount is 20
            // and canShow passes.
            intervalReached = intervalCount >= getMaxShows();
        }

        return switchOn && flagsAllow && intervalReached;
    }

    @Override
    public void show(InterstitialAdAgent agent, boolean necessary) {
        // Clearing exitPending first keeps later calls from resetting the session again.
        if (AdState.exitPending) {
            AdState.exitPending = false;
            //更新起始插页相关状态
            if (AdPrefs.isFirstStart()) {
                AdPrefs.setFirstStart(false);
                AdState.flagGated = true;
            } else {
                AdState.flagGated = false;
            }
            LimitShower.intervalCount = 0;
            LimitShower.freshSession = true;

            int appOpenCount = AdPrefs.getAppOpenCount() + 1;
            AdPrefs.getPreferences().putInt("app_open_count", appOpenCount);
        }
        // Every show call counts, whether or not anything ends up displayed.
        intervalCount++;
        super.show(agent, necessary);
    }

}
