/*
 * Shows the app-open interstitial at launch and starts a new ad session before doing so. show
 * clears AdState, zeroes LimitShower's shared counters and raises the stored open count. It then
 * attaches adListener to the agent, shows the ad and arms timeoutTask on the main-thread handler.
 * The ad opening cancels that timeout, while closing or the timeout firing runs onTimeout as the
 * caller's continuation. Each of the three leads to finishIfDone, which finishes the activity only
 * when closeWhenDone is set.
 */
package app.ads.shower;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.ads.GiftUtils;
import ad.agent.AdStateListener;
import ad.agent.InterstitialAdAgent;
import ad.prefs.AdPrefs;
import app.ads.state.AdState;
import app.util.Logger;

public class AppOpenShower extends AdShower{
    public Activity activity;
    /**
     * Set once finishIfDone has acted, so the activity is finished at most once even though open,
     * close and timeout can each reach it.
     */
    public boolean finished = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public InterstitialAdAgent agent;

    public Runnable onTimeout;

    //所有条件都就绪时，是否关闭activity
    public boolean closeWhenDone;

    public AppOpenShower(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null activity returns before finished is set, so a later call can still act.
     */
    public static void finishIfDone(AppOpenShower shower) {
        if (!shower.finished && shower.closeWhenDone) {
            if (shower.activity == null) {
                return;
            }
            shower.finished = true;
            if (!shower.activity.isFinishing() && !shower.activity.isDestroyed()) {
                shower.activity.finish();
            }
        }
    }

    public AdStateListener adListener = new AdStateListener() {

        @Override
        public void onUsed() {

        }

        @Override
        public void onOpened() {
            finishIfDone(AppOpenShower.this);
            // Cancelling the pending timeout here keeps it from running onTimeout while the ad is
            // on screen.
            handler.removeCallbacks(timeoutTask);
        }

        @Override
        public void onClosed() {
            handler.removeCallbacks(timeoutTask);
            if (onTimeout != null) {
                onTimeout.run();
            }
            finishIfDone(AppOpenShower.this);
        }

        @Override
        public void onLoaded(boolean succeed) {

        }
    };

    /**
     * Runs 3 seconds after show, or at once when show gets no agent; it removes adListener from
     * the agent's listeners before running onTimeout.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (agent != null) {
                agent.listeners.remove(adListener);
            }
            if (onTimeout != null) {
                onTimeout.run();
            }
            finishIfDone(AppOpenShower.this);
        }
    };

    @Override
    public boolean canShow() {
        // canShow always reports false; the work happens in show.
        return false;
    }

    @Override
    public void show(InterstitialAdAgent agent, boolean necessary) {
        if (Logger.debug) {
            GiftUtils.showToast(activity, Toast.LENGTH_SHORT, "L.isDebug=true,日志打印未关闭");
        }
        AdState.resetState();
        AdState.exitPending = false;
        // Only the first launch sets flagGated, which makes LimitShower and DefaultShower consult
        // overrides or stored flags before showing.
        if (AdPrefs.isFirstStart()) {
            AdPrefs.setFirstStart(false);
            AdState.flagGated = true;
        } else {
            AdState.flagGated = false;
        }
        // With intervalCount at 0 and freshSession set, LimitShower.canShow allows an ad after a
        // single show call, as long as no ad is loading.
        LimitShower.intervalCount = 0;
        LimitShower.freshSession = true;
        int appOpenCount = AdPrefs.getAppOpenCount() + 1;
        AdPrefs.getPreferences().putInt("app_open_count", appOpenCount);
        // With no agent nothing is shown, and the timeout path runs synchronously so onTimeout and
        // finishing still happen.
        if (agent == null) {
            timeoutTask.run();
            return;
        }
        this.agent = agent;
        AdState.adLoading = true;
        agent.addListener(adListener);
        agent.show(activity);
        handler.postDelayed(timeoutTask, 3000L);
    }


}
