package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.app.ads.AdManager;

import ad.agent.AdStateListener;
import ad.agent.BaseAdAgent;
import ad.agent.MediumRectAdAgent;
import app.ads.loader.AdLoader;
import app.ads.state.ViewTracker;
import app.util.Logger;
import app.util.listeners.ViewSizeListener;

/**
 * Acts as its own loader listener for one medium rectangle ad per group. On attach it requests the
 * group from the shared AdManager loader. onAdReady accepts only type-3 ads, releases the previous
 * agent and shows the new one in this container. On detach it releases the agent and unregisters
 * itself, so the loader stops delivering to it. It has no refresh timer, size check or enable
 * gate, so each attach makes one request.
 */
public class RectangleAdsContainer extends LinearLayout implements AdLoader.AsyncListener
{
    public String groupName;
    public MediumRectAdAgent currentAd;
    public AdStateListener onAdListener;
    public ViewSizeListener viewSizeListener;
    public boolean autoControl = true;

    public RectangleAdsContainer(Context ctx)
    {
        super(ctx, null);

        if (getLayerType() != View.LAYER_TYPE_SOFTWARE)
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onAdReady(BaseAdAgent ad)
    {
        // A null result is ignored without a log or a new request.
        if(ad == null){
            return;
        }

        // The cast to MediumRectAdAgent below depends on this type check.
        if (ad.getAdType() != 3)
        {
            if (Logger.debug)
            {
                Log.e("RectangleAdsContainer", "mGroupName:" + groupName + " 不是Rectangle类型广告!");
            }
            return;
        }
        // The old agent is released before it is replaced, so only one agent is bound to this
        // container.
        if (currentAd != null)
        {
            currentAd.release();
        }
        currentAd = (MediumRectAdAgent) ad;
        if (onAdListener != null)
        {
            currentAd.addListener(onAdListener);
        }
        currentAd.bannerContainer = this;
        currentAd.show(null);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (!isInEditMode())
        {
            ViewTracker.trackView(this);
            // With autoControl off, the caller must request and release ads itself.
            if (autoControl)
            {
                // Passes false for the onlyUseLoaded argument.
                AdManager.getInstance().adLoader.loadAd(groupName, false, false, this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (!isInEditMode())
        {
            ViewTracker.views.remove(this);
            if (autoControl)
            {
                if (currentAd != null)
                {
                    currentAd.release();
                }
                // Unregisters so a request still pending for this group does not show an ad after
                // detach.
                AdManager.getInstance().adLoader.removeListener(groupName, this);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewSizeListener != null)
        {
            viewSizeListener.onViewSizeChanged(this, w, h);
        }
    }

    public void setAutoControl(boolean autoControl)
    {
        this.autoControl = autoControl;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    /**
     * Kept for callers; it has no effect.
     */
    public void setLoadNextAd(boolean load)
    {
    }

    /**
     * Attaches the listener to the agent already shown; later agents get it in onAdReady.
     */
    public void setOnAdListener(AdStateListener listener)
    {
        this.onAdListener = listener;
        if (currentAd != null)
        {
            currentAd.addListener(listener);
        }
    }

    public void setOnViewSizeChangeListener(ViewSizeListener listener)
    {
        this.viewSizeListener = listener;
    }
}
