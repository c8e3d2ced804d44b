/*
 * The central singleton that ties the AdPool to its AdLoader, plus static entry points for the
 * game screen. Groups are string keys. isAdLoaded only looks at the pool, while AdPool.getAd takes
 * the agent out, so showing an ad empties its entry and a reload has to follow. The static part
 * keeps the current activity, runs the setup once after consent, builds banner views, handles
 * rating and shows the exit ad.
 */
package com.app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.app.ads.pool.AdPool;
import com.app.ads.pool.AdSlot;
import com.ijoysoft.appwall.R;

import ad.agent.AdLifecycleObserver;
import ad.agent.BaseAdAgent;
import ad.agent.InterstitialAdAgent;
import ad.display.AdListener;
import ad.prefs.AdPrefs;
import app.ads.BannerAdsContainer;
import app.ads.GiftUtils;
import app.ads.loader.AdLoader;
import app.ads.shower.ExitShower;
import app.ads.state.AdState;
import app.push.PushManager;
import app.push.PushNotifier;
import app.push.PushOptions;
import app.util.ActivityLifecycle;
import gift.core.GiftManager;

/**
 * The one ad manager: the pool of agents per group, the loader that hands them out, and the static calls
 * the game activity makes.
 */
public class AdManager {

    /**
     * Group keys: AdPool.createAgent picks the agent type by them, and RequestBuilder returns the
     * ad ids per group.
     */
    public static final String APP_OPEN = "ADMOB_APP_OPEN";
    public static final String BANNER = "ADMOB_BANNER";
    public static final String RECTANGLE = "ADMOB_RECTANGLE";
    public static final String INTERSTITIAL = "ADMOB_INTERSTITIAL";
    public static final String NATIVE = "ADMOB_NATIVE";
    public static final String REWARD = "ADMOB_REWARD";
    public static final String REWARD_INTERSTITIAL = "ADMOB_REWARD_INTERSTITIAL";

    /**
     * Told the reward status when a reward ad is done: 0 not shown, 1 shown, 2 rewarded.
     */
    public interface RewardListener extends AdListener {
        void onRewardStatus(int status);
    }

    public static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The loader shares this pool, so agents taken through loadAd and through getAd come from the
     * same entries.
     */
    public final AdPool pool = new AdPool();
    public final AdLoader adLoader = new AdLoader(pool);

    /**
     * A group counts as enabled only while one of its agents is loaded.
     */
    public boolean isEnabled(String group) {
        return isAdLoaded(group);
    }

    public boolean isAdLoaded(String group) {
        AdSlot slot = pool.slots.get(group);
        if (slot != null) {
            for (BaseAdAgent agent : slot.ads) {
                // State 2 is the loaded state that AdPool.getAd also requires; unlike getAd, this
                // only looks and leaves the agent in place.
                if (agent != null && agent.getState() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts loads only for empty, failed or spent entries, so calling it often does not restart
     * agents that are still loading.
     */
    public void loadAd(String group) {
        pool.reload(group);
    }

    // Calls from the game activity.

    public static Activity activity;
    /**
     * Set by initStatisticsSdkAfterPrivacyPolicyAgreed and not reset in this class.
     */
    public static boolean started;

    public static void setActivity(Activity activity) {
        AdManager.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Once per process: follows the application's activities, watches returns for app-open ads, allows
     * ads, sets up the reminder notifications, loads the gift list and the exit interstitial.
     */
    public static void initStatisticsSdkAfterPrivacyPolicyAgreed(Activity activity) {
        // A null activity returns before started is set, so a later call with an activity still
        // runs the setup.
        if (started || activity == null) {
            return;
        }
        started = true;
        Application application = activity.getApplication();
        ActivityLifecycle lifecycle = ActivityLifecycle.getInstance();
        lifecycle.attach(application);
        AdLifecycleObserver observer = new AdLifecycleObserver();
        application.registerActivityLifecycleCallbacks(observer);
        // The activity was created before both were registered: they are told of it here.
        if (!lifecycle.activities.contains(activity)) {
            lifecycle.onActivityCreated(activity, null);
        }
        // The observer is told every time, since it was created just now and cannot have seen the
        // activity.
        observer.onActivityCreated(activity, null);
        // From here on AdState.adsAllowed is true.
        AdState.adsAllowed = true;
        PushManager.getInstance().initialize(new PushOptions()
                .setTitleRes(R.string.app_name)
                .setIds(new int[]{R.string.push_notification_1, R.string.push_notification_2, R.string.push_notification_3})
                .setNotifier(new PushNotifier()));
        GiftManager.getInstance();
        // Starts the exit interstitial loading early, so an agent may be ready when
        // showExitInterstitialAd runs.
        getInstance().loadAd(INTERSTITIAL);
    }

    public static View getBannerAdView() {
        // Falls back to the application when no activity was set.
        Context context = activity != null ? activity : ActivityLifecycle.getInstance().application;
        BannerAdsContainer view = new BannerAdsContainer(context);
        view.setGroupName(BANNER);
        return view;
    }

    /**
     * True until the user has rated.
     */
    public static boolean canShowRateDialog(Context context) {
        // A null context always gives false.
        return context != null && AdPrefs.isRateAdEnabled();
    }

    /**
     * The game's own rating: marks the app rated, and a top score opens the store page.
     */
    public static void doRateOperation(Context context, int score) {
        // The rated flag is cleared for any score, even 1. Only a score of 5 or more opens this
        // package's store details page.
        AdPrefs.setRateAdEnabled(false);
        if (context != null && score >= 5) {
            GiftUtils.openAppStore(context, "market://details?id=" + context.getPackageName());
        }
    }

    /**
     * Shows the exit dialog or interstitial, then runs onExit; a taken interstitial is loaded again.
     */
    public static void showExitInterstitialAd(Context context, Runnable onExit) {
        // A context that is not an activity, such as the application, falls back to the stored
        // activity.
        ExitShower shower = new ExitShower(context instanceof Activity ? (Activity) context : activity);
        shower.onClosed = onExit;
        // getAd removes the agent from the pool, so a reload starts at once to refill the emptied
        // entry; with no loaded agent nothing is reloaded here.
        BaseAdAgent agent = getInstance().pool.getAd(INTERSTITIAL);
        if (agent != null) {
            getInstance().loadAd(INTERSTITIAL);
        }
        // Without a loaded interstitial agent, null is passed.
        shower.show(agent instanceof InterstitialAdAgent ? (InterstitialAdAgent) agent : null, true);
    }
}
