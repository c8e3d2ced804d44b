/*
 * Decides what to show when the user leaves the app. exitTask runs onClosed, resets AdState and
 * sets exitPending, which LimitShower.show later reads to start a new session. show takes one of
 * four paths. With ads removed, or when no dialog or ad can be shown, it runs exitTask at once.
 * When interstitialReady, rate ads and network all allow, it opens an AdRateDialog carrying the
 * agent. With no agent, it opens a RateDialog filled with a native ad, a gift or both. Otherwise
 * it shows the agent directly, and ExitAdListener delays the exit after the ad closes.
 */
package app.ads.shower;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.app.ads.AdManager;
import app.ads.GiftUtils;
import ad.agent.InterstitialAdAgent;
import app.ui.dialog.AdRateDialog;
import app.ui.dialog.RateDialog;
import app.ads.dialog.content.AdContent;
import app.ads.dialog.content.DialogContent;
import app.ads.dialog.content.GiftAdContent;
import app.ads.dialog.content.GiftContent;
import ad.prefs.AdPrefs;
import app.ads.state.AdState;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.wall.pick.rule.RatePicker;
import app.util.Logger;
import com.ijoysoft.adv.request.RequestBuilder;

public class ExitShower extends AdShower {

    public Activity activity;
    /**
     * Only when true does canShow pass; it also suppresses the company-build toast below.
     */
    public boolean showInterstitial = false;

    public Runnable onClosed;
    public boolean nightMode = false;

    /**
     * adEnabled and nightMode are only passed on to the dialogs.
     */
    public boolean adEnabled = true;

    public Handler handler = new Handler(Looper.getMainLooper());

    public ExitShower(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs onClosed before clearing counters; exitPending then tells the next LimitShower.show to
     * begin a fresh session.
     */
    public final Runnable exitTask = new Runnable() {
        @Override
        public void run() {
            if (onClosed != null) {
                onClosed.run();
            }
            AdState.resetState();
            AdState.exitPending = true;
        }
    };

    @Override
    public boolean canShow() {
        // Only true when showInterstitial is set, besides removal and the position-2 switch.
        return showInterstitial && !AdState.adsRemoved && AdState.getSwitch(2, true);
    }

    @Override
    public void show(InterstitialAdAgent agent, boolean necessary) {
        // Uses the exit-specific native id when any ids are configured for it, otherwise the
        // general one.
        String exitNativeId = "ADMOB_NATIVE_EXIT";
        if (RequestBuilder.getIdCount(exitNativeId) <= 0) {
            exitNativeId = "ADMOB_NATIVE";
        }

        // In company builds, a long toast says which native fallback applies when the exit
        // interstitial is not used.
        if (Logger.inCompany && !showInterstitial) {
            Context context = activity;
            String msg;
            if (!AdState.getSwitch(4, true)) {
                msg = "当前未使用退出插页广告并且原生广告也被禁用!";
            } else if (RequestBuilder.getIdCount(exitNativeId) == 0) {
                msg = "当前未使用退出插页广告并且没有原生广告id!";
            } else {
                msg = "当前未使用退出插页广告";
            }
            GiftUtils.showToast(context, Toast.LENGTH_LONG, msg);
        }
        // With ads removed, the user exits straight away.
        if (AdState.adsRemoved) {
            exitTask.run();
            return;
        }
        boolean networkAvailable = GiftUtils.isNetworkConnected(activity);
        if (GiftUtils.debugEnabled) {
            Log.i("ExitShower", "con1:" + true + " con2:" + AdState.interstitialReady + " con3:" + AdPrefs.isRateAdEnabled() + " con4:" + networkAvailable);
        }
        // All three must hold; e.g. with no network this branch and the no-agent branch are both
        // skipped, so a non-null agent is shown directly and a null one exits.
        if (AdState.interstitialReady
                && AdPrefs.isRateAdEnabled()
                && networkAvailable) {
            ExitCallback callback = new ExitCallback(this, agent);
            // A null or finishing activity gets no dialog, and exit runs at once.
            if (activity != null && !activity.isFinishing()) {
                AdRateDialog.current = new AdRateDialog(activity, callback, nightMode, adEnabled, showInterstitial);
                AdRateDialog.current.show();
            } else {
                exitTask.run();
            }
        } else if (agent == null && networkAvailable) {
            // The RateDialog needs interstitialReady and a live activity; otherwise exit runs at
            // once below.
            if (AdState.interstitialReady && activity != null && !activity.isFinishing()) {
                // A loaded native ad gives ad content, with the gift added if one was picked;
                // otherwise a load is started and only a gift can fill the dialog.
                boolean adLoaded = AdManager.getInstance().isAdLoaded(exitNativeId);
                DialogContent content = null;
                GiftEntity gift = GiftManager.getInstance().repository.pick(new RatePicker(true));
                if (adLoaded) {
                    if (gift != null) {
                        content = new GiftAdContent(activity, exitNativeId, gift);
                    } else {
                        content = new AdContent(activity, exitNativeId);
                    }
                } else {
                    AdManager.getInstance().loadAd(exitNativeId);
                    if (gift != null) {
                        content = new GiftContent(activity, gift);
                    }
                }
                // The dialog receives exitTask, and returning here leaves the exit to it.
                if (content != null) {
                    RateDialog.current = new RateDialog(activity, nightMode, exitTask, content);
                    RateDialog.current.show();
                    return;
                }
            }
            // Reached whenever no RateDialog was shown, so the exit still happens.
            if (exitTask != null) {
                exitTask.run();
            }
        } else if (agent != null) {
            // A new ExitAdListener is added on each call; it ends the exit 2 seconds after the ad
            // closes.
            agent.addListener(new ExitAdListener(this));
            agent.show(activity);
        } else {
            exitTask.run();
        }
    }
}
