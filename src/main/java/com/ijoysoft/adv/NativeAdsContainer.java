/*
 * Hosts native ad agents: a ready agent delivered to onAdReady is linked to this container and
 * told to show, and the agent then calls setAd back to render here. Only one agent is current at a
 * time, and each setAd replaces every earlier child view, so only the latest ad stays on screen.
 */
package com.ijoysoft.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ad.agent.BaseAdAgent;
import ad.agent.NativeAdAgent;
import app.ads.loader.AdLoader;
import c.b.b.a.a.c0.b_2;
import c.b.b.a.a.c0.d_2;

/**
 * Shows the native ads of groupName. It is the loader listener that gives a native agent this container;
 * the agent then shows its ad here through setAd.
 */
public class NativeAdsContainer extends FrameLayout implements AdLoader.AsyncListener {

    public interface AdListener {
    }

    public String groupName;
    public boolean autoRefresh;
    public int layoutId;
    public AdListener adListener;
    public NativeAdAgent currentAd;

    public NativeAdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only native agents are taken; the previous agent is released before the new one is shown.
     */
    @Override
    public void onAdReady(BaseAdAgent ad) {
        if (!(ad instanceof NativeAdAgent)) {
            return;
        }
        // The release is skipped when the same agent is delivered again, so it is shown again
        // rather than released and then shown.
        if (currentAd != null && currentAd != ad) {
            currentAd.release();
        }
        currentAd = (NativeAdAgent) ad;
        // The link is set before show, because show reaches this container's setAd through this
        // field.
        currentAd.adsContainer = this;
        currentAd.show(null);
    }

    /**
     * Puts the ad in a fresh native ad view holding the views of layoutId, if one is set.
     */
    public void setAd(b_2 ad) {
        // Clearing first keeps at most one ad view in the container.
        removeAllViews();
        d_2 adView = new d_2(getContext());
        // A layoutId of 0 means no layout, and the view is added empty.
        if (layoutId != 0) {
            adView.addView(LayoutInflater.from(getContext()).inflate(layoutId, adView, false));
        }
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bindAdView(adView, ad);
    }

    public void bindAdView(d_2 view, b_2 ad) {
        view.a(ad);
    }
}
