/*
 * Shows an interstitial through a given agent, or, when there is none, may fall back to a gift
 * page started as GiftDisplayActivity. The shower registers itself as the agent's listener, or
 * under a timestamp key as the gift page's listener, and its onClosed callback runs the caller's
 * Runnable. When nothing is shown, show runs onClosed at once, so the caller continues either way.
 */
package app.ads.shower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ad.agent.AdStateListener;
import ad.agent.InterstitialAdAgent;
import app.ads.state.AdState;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.wall.pick.rule.InterstitialPicker;
import app.util.Logger;
import com.ijoysoft.appwall.display.GiftDisplayActivity;

public class DefaultShower extends AdShower implements AdStateListener {
    public Activity activity;

    /**
     * Setting this to false turns off only the gift fallback; an agent passed to show is still
     * shown.
     */
    public boolean enabled = true;

    public Runnable onClosed;

    public DefaultShower(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened() {
        if (Logger.debug) {
            Log.v("DefaultShower", "onAdOpened");
        }
    }

    @Override
    public void onUsed() {
        if (Logger.debug) {
            Log.v("DefaultShower", "onAdUsed");
        }
    }

    @Override
    public void onClosed() {
        // onClosed also serves as the caller's continuation when show displays nothing.
        if (onClosed != null) {
            onClosed.run();
        }
        if (Logger.debug) {
            Log.v("DefaultShower", "onAdClosed");
        }
    }

    @Override
    public void onLoaded(boolean succeed) {
        if (Logger.debug) {
            Log.v("DefaultShower", "onAdLoaded:" + succeed);
        }
    }

    @Override
    public boolean canShow() {
        // Only removal and the position-2 switch count here; the fallback in show also checks
        // adsAllowed, flagGated and the show limit.
        return !AdState.adsRemoved && AdState.getSwitch(2, true);
    }

    @Override
    public void show(InterstitialAdAgent agent, boolean necessary) {
        if (agent != null) {
            agent.addListener(this);
            agent.show(activity);
        } else {
            // The fallback is tried only when the caller marks the show necessary.
            if (necessary && enabled) {
                boolean fallbackAllowed = false;
                // 检查插页开关以及展示次数上限
                if (AdState.adsAllowed && !AdState.adsRemoved && AdState.getSwitch(2, true)
                        && (!AdState.flagGated || AdState.getOverride(2, true))) {
                    // A cap of -1 means none; e.g. with a cap of 3, a showCounts value of 2 allows
                    // the fallback and 3 does not.
                    int limit = AdState.limitCounts.get(2, -1);
                    if (limit < 0 || AdState.showCounts.get(2, 0) < limit) {
                        fallbackAllowed = true;
                    }
                }
                if (fallbackAllowed) {
                    // pick can return null when no gift qualifies; the code then falls through to
                    // onClosed.
                    GiftEntity gift = GiftManager.getInstance().repository.pick(new InterstitialPicker(true));
                    if (gift != null) {
                        Context context = activity;
                        Intent intent = new Intent(context, GiftDisplayActivity.class);
                        intent.putExtra("KEY_GIFT", gift);
                        // The millis string keys this shower in GiftDisplayActivity's static
                        // listener map, and the same key goes into the intent.
                        String key = String.valueOf(System.currentTimeMillis());
                        GiftDisplayActivity.listeners.put(key, this);
                        intent.putExtra("KEY_LISTENER", key);
                        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
                        // activity.
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        // Counts the gift page in the shared shownCount, which resetState clears.
                        AdState.shownCount++;
                        // Returns before onClosed so it is not run now; the listener registered
                        // above is the route for closing.
                        return;
                    }
                }
            }
            if (onClosed != null) {
                onClosed.run();
            }
        }
    }

}
