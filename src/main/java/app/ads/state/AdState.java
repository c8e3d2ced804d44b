/*
 * Holds process-wide ad state as static fields that the showers read and write. Per-position
 * switches, overrides, caps and show counts live in sparse arrays, alongside session flags and
 * counters. resetState clears the session counters and is called on app open and on exit, while
 * switches, overrides and caps are kept. startTimer arms a one-shot task that turns off rate ads
 * in AdPrefs after initialDelay, and cancelTimer removes it.
 */
package app.ads.state;

import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.widget.Toast;

import app.ads.GiftUtils;
import ad.agent.ShowGuard;
import ad.prefs.AdPrefs;
import app.wall.config.AdConfig;
import app.util.ActivityLifecycle;
import app.util.Logger;
import app.util.Handlers;
import c.b.b.a.a.f;

public class AdState {

    /**
     * Keyed by ad position; position 2 is what the interstitial showers check and 4 is what the
     * exit native check reads.
     */
    public static final SparseBooleanArray switchFlags = new SparseBooleanArray(5);
    public static final SparseBooleanArray switchOverrides = new SparseBooleanArray(5);

    /**
     * Callers read limitCounts with -1 as the default, meaning no cap; resetState clears
     * showCounts but keeps limitCounts.
     */
    public static final SparseIntArray limitCounts = new SparseIntArray(5);
    public static final SparseIntArray showCounts = new SparseIntArray(5);

    public static boolean verbose = false;
    public static boolean adsRemoved = false;
    public static boolean adsAllowed = false;
    public static boolean adsPaused = false;

    public static boolean interstitialReady = true;
    public static int openCount = 0;
    public static int shownCount = 0;
    public static int clickCount = 0;

    public static boolean getSwitch(int adPosition, boolean defValue) {
        return switchFlags.get(adPosition, defValue);
    }

    public static boolean getOverride(int adPosition, boolean defValue) {
        return switchOverrides.get(adPosition, defValue);
    }

    public static void resetState(){
        interstitialReady = true;
        adLoading = false;
        openCount = 0;
        shownCount = 0;
        clickCount = 0;
        showCounts.clear();
        activeCount = 0;
    }

    public static boolean adLoading = false;
    public static boolean flagGated = false;
    public static boolean pendingFlag = false;
    public static boolean extraFlag = false;

    public static boolean exitPending = false;
    public static AdConfig adConfig;
    public static ShowGuard exitGate;


    public static boolean timerRunning = false;

    public static void incrementActive() {
        activeCount++;
    }

    public static void decrementActive() {
        activeCount--;
    }

    public static int activeCount = 0;

    public static long initialDelay = 4000L;
    public static long maxDelay = 30000L;

    public static void cancelTimer() {
        // Removes the task only when one is pending; the flag also keeps startTimer from posting
        // twice.
        if (timerRunning) {
            timerRunning = false;
            Handlers.get().handler.removeCallbacks(resetTask);
        }
    }

    public static void startTimer() {
        // A second start while running does not push the deadline back.
        if (timerRunning) {
            return;
        }
        timerRunning = true;
        Handlers.get().handler.postDelayed(resetTask, initialDelay);
    }

    public static Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared first so startTimer can post again.
            timerRunning = false;
            AdPrefs.setRateAdEnabled(false);
        }
    };

    public static f buildRequest() {
        f.a_2 builder = new f.a_2();
        // The toast only informs; the builder is the same either way.
        if (Logger.inCompany || verbose) {
            GiftUtils.showToast(ActivityLifecycle.getInstance().application, Toast.LENGTH_SHORT, "请求携带测试设备号");
        }
        return new f(builder);
    }
}
