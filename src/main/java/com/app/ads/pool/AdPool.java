/*
 * Keeps an AdSlot array of agents per group, one entry per ad id from RequestBuilder. reload fills
 * missing or finished entries with new agents and starts them loading. Each success posts
 * AdLoader.onAdLoaded to the main thread, which serves waiting listeners through getAd. getAd
 * nulls the entry it returns, so each agent is handed out only once.
 */
package com.app.ads.pool;

import android.content.Context;

import com.app.ads.AdManager;
import com.ijoysoft.adv.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import ad.agent.AppOpenAdAgent;
import ad.agent.BannerAdAgent;
import ad.agent.BaseAdAgent;
import ad.agent.EmptyAdListener;
import ad.agent.InterstitialAdAgent;
import ad.agent.MediumRectAdAgent;
import ad.agent.NativeAdAgent;
import ad.agent.RewardInterstitialAgent;
import ad.agent.RewardVideoAgent;
import app.ads.loader.AdLoader;
import app.util.ActivityLifecycle;
import app.util.Handlers;

/**
 * Loaded agents per group. Taking an agent empties its entry; reload refills the empty, failed and spent
 * entries.
 */
public class AdPool {

    /**
     * Filled lazily by reload; a group that was never reloaded has no slot, and getAd returns null
     * for it.
     */
    public final Map<String, AdSlot> slots = new HashMap<>();

    /**
     * Takes the lowest-index loaded agent of the group out of the pool, or returns null.
     */
    public BaseAdAgent getAd(String group) {
        AdSlot slot = slots.get(group);
        if (slot != null) {
            // The scan runs from index 0, so earlier ids win. For example, states [1, 2, 2] return
            // the agent at index 1 and leave index 2 for the next call.
            for (int index = 0; index < slot.ads.length; index++) {
                BaseAdAgent ad = slot.ads[index];
                if (ad != null && ad.getState() == 2) {
                    slot.ads[index] = null;
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * Starts a new agent for each id whose entry is empty, failed (3) or spent (4 and above); entries
     * still loading or loaded are kept. A load that succeeds is offered to the loader's waiting listeners.
     */
    public void reload(final String group) {
        // With no ids configured (count 0) or no context, nothing loads and no slot is created.
        int count = RequestBuilder.getIdCount(group);
        // The application is preferred; the stored activity only covers the time before the
        // application is known.
        Context context = ActivityLifecycle.getInstance().application;
        if (context == null) {
            context = AdManager.getActivity();
        }
        if (count == 0 || context == null) {
            return;
        }
        AdSlot slot = slots.get(group);
        if (slot == null) {
            // The slot is sized by count here, once, and the loop below indexes it from 0 to
            // count-1.
            slot = new AdSlot(count);
            slots.put(group, slot);
        }
        for (int index = 0; index < count; index++) {
            BaseAdAgent ad = slot.ads[index];
            // Example: states [null, 1, 3, 4] start new agents at indexes 0, 2 and 3 and keep the
            // agent at index 1, which is still loading.
            if (ad == null || ad.getState() == 3 || ad.getState() >= 4) {
                ad = createAgent(context, group, RequestBuilder.getId(group, index), index);
                slot.ads[index] = ad;
                // Each new agent gets its own listener. Failed loads are not acted on here and
                // wait for the next reload.
                ad.addListener(new EmptyAdListener() {
                    @Override
                    public void onLoaded(boolean success) {
                        if (success) {
                            // Posted, so the agent's own listeners are all told before it is handed on.
                            Handlers.get().handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AdManager.getInstance().adLoader.onAdLoaded(group);
                                }
                            });
                        }
                    }
                });
                // State 1 marks the agent as loading before load starts, so a reload during the
                // request leaves it alone.
                ad.setState(1);
                ad.load(ad.admobId);
            }
        }
    }

    /**
     * Gives a container whose ad is done its next ad of the group.
     */
    public void recycle(String group, boolean onlyUseLoaded, boolean refresh, AdLoader.AsyncListener target) {
        // Takes the same path as a fresh request: a loaded agent is taken now, or else the
        // listener waits unless onlyUseLoaded is set.
        AdManager.getInstance().adLoader.loadAd(group, onlyUseLoaded, refresh, target);
    }

    /**
     * Chooses the agent class by group key; any other group, including NATIVE, gets a
     * NativeAdAgent. index is passed twice, and the native agent also gets an extra 0.
     */
    public BaseAdAgent createAgent(Context context, String group, String admobId, int index) {
        switch (group) {
            case AdManager.APP_OPEN:
                return new AppOpenAdAgent(context, group, admobId, index, index);
            case AdManager.BANNER:
                return new BannerAdAgent(context, group, admobId, index, index);
            case AdManager.RECTANGLE:
                return new MediumRectAdAgent(context, group, admobId, index, index);
            case AdManager.INTERSTITIAL:
                return new InterstitialAdAgent(context, group, admobId, index, index);
            case AdManager.REWARD:
                return new RewardVideoAgent(context, group, admobId, index, index);
            case AdManager.REWARD_INTERSTITIAL:
                return new RewardInterstitialAgent(context, group, admobId, index, index);
            default:
                return new NativeAdAgent(context, group, 0, admobId, index, index);
        }
    }
}
