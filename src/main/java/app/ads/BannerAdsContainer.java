/*
 * Shows one banner ad for a named group in a vertical LinearLayout and keeps it refreshed. On
 * attach it asks the shared AdManager loader for an ad. The loader hands the result to
 * asyncListener, which checks the ad, releases the previous one and shows the new one. While the
 * view and its window are both visible, refreshRunnable asks for a new ad every 60 seconds.
 * isAdAllowed gates every load. Detaching, a change in screen width, or a banner taller than the
 * height limit releases the current ad.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.app.ads.AdManager;

import ad.agent.AdStateListener;
import ad.agent.BannerAdAgent;
import ad.agent.BaseAdAgent;
import app.ads.loader.AdLoader;
import ad.prefs.AdPrefs;
import app.ads.state.ViewTracker;
import app.util.Logger;
import app.util.listeners.ViewSizeListener;

public class BannerAdsContainer extends LinearLayout
{
    public String groupName;
    public BannerAdAgent currentAd;
    public ViewSizeListener viewSizeListener;
    public AdStateListener onAdListener;
    /**
     * Set once in the constructor as 360dp converted to pixels; it is read only by onMeasure, and
     * only when limitHeightEnabled is true.
     */
    public final int maxHeight;
    public boolean onlyUseLoaded;
    /**
     * When true, attach, detach and configuration changes drive loading and release; when false
     * the caller must call loadNextAd and release itself.
     */
    public boolean autoControl = true;
    public String bannerClassify;
    public boolean limitHeightEnabled = false;
    public boolean adEnable = true;
    public int bannerLevel = 1;
    public boolean bannerLevelEnable = true;
    /**
     * True only while both the window and this view are VISIBLE; onAdReady schedules a refresh
     * only while it is true, and refreshRunnable does nothing while it is false.
     */
    public boolean windowVisible;
    /**
     * elapsedRealtime of the last change to hidden; updateRefreshState uses it to choose the
     * refresh delay when the view shows again.
     */
    public long hiddenTimestamp;

    public BannerAdsContainer(Context ctx)
    {
        super(ctx, null);
        // bannerClassify has no initializer, so at this point it is always null and starts as
        // "none", the value AdPrefs then sees.
        if (this.bannerClassify == null)
        {
            this.bannerClassify = "none";
        }
        setOrientation(LinearLayout.VERTICAL);
        this.maxHeight = GiftUtils.dpToPx(ctx, 360.0F);
        // Forces a software layer for this view and its children; the check avoids setting a layer
        // type that is already in effect.
        if (getLayerType() != View.LAYER_TYPE_SOFTWARE)
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Seeds the visibility flag, so updateRefreshState reacts only to real transitions from
        // this starting state.
        this.windowVisible = (getWindowVisibility() == View.VISIBLE) && (getVisibility() == View.VISIBLE);
    }

    /**
     * Registered with the loader by loadNextAd and refreshRunnable. It accepts only type-1 ads
     * whose width equals the current screenWidthDp, and ignores null or other-type ads without
     * reloading.
     */
    public final AdLoader.AsyncListener asyncListener = new AdLoader.AsyncListener()
    {
        @Override
        public void onAdReady(BaseAdAgent ad)
        {
            if (Logger.debug)
            {
                Log.e("BannerAdsContainer", "mAsyncListener onAdmobAdReady :" + ad);
            }
            if (!isAdAllowed())
            {
                return;
            }
            if (ad == null)
            {
                if (Logger.debug)
                {
                    Log.e("BannerAdsContainer", "mGroupName:" + groupName + " 没有找到Banner类型广告!");
                }
                return;
            }
            // The cast to BannerAdAgent below depends on this type check.
            if (ad.getAdType() != 1)
            {
                if (Logger.debug)
                {
                    Log.e("BannerAdsContainer", ad.toString() + " 不是Banner类型广告!");
                }
                return;
            }
            final BannerAdAgent tmpAd = (BannerAdAgent) ad;
            int currentScreenWidth = getContext().getResources().getConfiguration().screenWidthDp;
            // An ad built for another width is dropped and the group is requested again, with this
            // listener as the target. For example, an ad built for 360dp on a screen now 411dp
            // wide goes back to the loader.
            if (currentScreenWidth != tmpAd.adWidth)
            {
                if (Logger.debug)
                {
                    Log.e("BannerAdsContainer", ad.toString() + " Banner宽高不符合! currentScreenWidth:" + currentScreenWidth + " AdWidth:" + tmpAd.adWidth);
                }
                AdManager.getInstance().adLoader.loadAd(groupName, onlyUseLoaded, false, this);
                return;
            }
            // The old agent is released before it is replaced, so only one agent is bound to this
            // container.
            if (currentAd != null)
            {
                currentAd.release();
            }
            currentAd = tmpAd;
            if (onAdListener != null)
            {
                // Agents delivered later receive the listener here; setOnAdListener covers the
                // agent already shown.
                tmpAd.addListener(onAdListener);
            }
            currentAd.bannerContainer = BannerAdsContainer.this;
            currentAd.show(null);

            // The refresh is removed before it is posted, so at most one refresh is pending; each
            // delivered ad restarts the 60 second wait.
            if (windowVisible)
            {
                removeCallbacks(refreshRunnable);
                postDelayed(refreshRunnable, 60000L);
            }

            if (Logger.debug)
            {
                Log.e("BannerAdsContainer", currentAd.toString() + " Banner类型广告已放入ViewGroup!");
            }
        }
    };

    /**
     * Runs after the delay set by onAdReady or updateRefreshState. A request made here ends in
     * onAdReady, which posts this runnable again, so refreshes repeat while the view stays
     * visible.
     */
    public final Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (windowVisible)
            {
                AdLoader adLoader = AdManager.getInstance().adLoader;
                // Only request again if this container is not already waiting for the group
                if (!adLoader.groupListeners.get(groupName).contains(asyncListener))
                {
                    adLoader.loadAd(groupName, onlyUseLoaded, false, asyncListener);
                }
            }
        }
    };

    /**
     * Requests an ad asynchronously; the ad arrives later through asyncListener, and nothing is
     * requested when isAdAllowed is false.
     */
    public void loadNextAd()
    {
        if (Logger.debug)
        {
            Log.e("jdoe", "loadNextAd mAdEnable:" + adEnable + " mBannerClassify:" + bannerClassify + " mBannerLevel:" + bannerLevel + " mBannerLevelEnable:" + bannerLevelEnable + " levelEnable:" + AdPrefs.isBannerEnabled(bannerClassify, bannerLevel, bannerLevelEnable));
        }

        if (!isAdAllowed())
        {
            return;
        }

        AdManager.getInstance().adLoader.loadAd(groupName, onlyUseLoaded, false, asyncListener);
    }

    /**
     * Both the local switch and the AdPrefs rule for this classify and level must allow banners.
     */
    public boolean isAdAllowed()
    {
        return adEnable && AdPrefs.isBannerEnabled(bannerClassify, bannerLevel, bannerLevelEnable);
    }

    /**
     * Releases the agent, cancels any pending refresh and unregisters asyncListener, so the loader
     * does not deliver an ad to this container afterwards.
     */
    public void release()
    {
        if (Logger.debug)
        {
            Log.e("BannerAdsContainer",
                    "mGroupName:" + groupName + " Banner类型广告已release!");
        }

        if (currentAd != null)
        {
            currentAd.release();
        }
        removeCallbacks(refreshRunnable);
        AdManager.getInstance().adLoader.removeListener(groupName, asyncListener);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // In a layout editor preview nothing is tracked or loaded.
        if (!isInEditMode())
        {
            ViewTracker.trackView(this);
            if (autoControl)
            {
                loadNextAd();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Reloads only when the width of the shown ad no longer matches the screen. For example,
        // rotating from 360dp to 640dp releases the ad and requests one sized for the new width.
        if (isAdAllowed() && autoControl && currentAd != null && currentAd.adWidth != newConfig.screenWidthDp)
        {
            if (Logger.debug)
            {
                Log.e("BannerAdsContainer", "Banner宽高已改变 重新加载! newWidth:" + newConfig.screenWidthDp);
            }
            release();
            loadNextAd();
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (!isInEditMode())
        {
            // Undoes the trackView registration made on attach.
            ViewTracker.views.remove(this);
            if (autoControl)
            {
                release();
            }
        }
    }

    public void setAdEnable(boolean enable)
    {
        this.adEnable = enable;
    }

    public void setAutoControl(boolean autoControl)
    {
        this.autoControl = autoControl;
    }

    public void setBannerClassify(String bannerClassify)
    {
        this.bannerClassify = bannerClassify;
    }

    public void setBannerLevel(int bannerLevel)
    {
        this.bannerLevel = bannerLevel;
    }

    public void setBannerLevelEnable(boolean enable)
    {
        this.bannerLevelEnable = enable;
    }

    /**
     * Kept for callers; it has no effect.
     */
    @Deprecated
    public void setLoadNextAd(boolean loadNextAd)
    {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the tallest child as the banner height. For example, at density 2 the 360dp limit
        // is 720px, so an 800px child triggers removal.
        if (isAdAllowed() && !isInEditMode() && limitHeightEnabled && maxHeight > 0)
        {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++)
            {
                View child = getChildAt(i);
                int measuredHeight = child.getMeasuredHeight();
                height = Math.max(height, measuredHeight);
            }
            if (height > maxHeight)
            {
                if (currentAd != null)
                {
                    currentAd.release();
                }
                if (getChildCount() > 0)
                {
                    removeAllViews();
                }
                // Measures again because the first pass was computed with the children that were
                // just removed.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (Logger.debug)
                {
                    Log.e("BannerAdsContainer", "mGroupName:" + groupName + " Banner广告实际高度" + height + " 超出最大高度" + maxHeight + ", 已被移除!");
                }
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

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        updateRefreshState();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        updateRefreshState();
    }

    /**
     * Called on view and window visibility changes and acts only on a real transition. When the
     * view becomes visible with an ad shown in state 2, 4, 5 or 6, it posts a refresh. The delay
     * is 2 seconds if the view was hidden for more than 60 seconds, otherwise 60 seconds. For
     * example, after 90 seconds hidden the refresh runs in 2000ms; after 10 seconds it runs in
     * 60000ms.
     */
    public final void updateRefreshState()
    {
        boolean isVisible = getWindowVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE;
        if(windowVisible == isVisible){
            return;
        }

        windowVisible = isVisible;
        if (!isVisible)
        {
            // The timestamp is recorded even when ads are disabled, so the delay is correct if ads
            // are allowed later.
            hiddenTimestamp = SystemClock.elapsedRealtime();
        }

        if (!isAdAllowed())
        {
            return;
        }

        if (windowVisible)
        {
            boolean needLoadAd = false;
            // A child view is taken as the sign that currentAd is shown; in other states no
            // refresh is posted here.
            if (getChildCount() != 0)
            {
                switch (currentAd.state)
                {
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        needLoadAd = true;
                        break;
                    default:
                        break;
                }
            }

            if (needLoadAd)
            {
                removeCallbacks(refreshRunnable);
                long delta = SystemClock.elapsedRealtime() - hiddenTimestamp;
                // Hidden for longer than a refresh period: refresh almost at once
                if (delta > 60000L)
                {
                    postDelayed(refreshRunnable, 2000);
                }
                else
                {
                    postDelayed(refreshRunnable, 60000L);
                }
            }
        }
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

    public void setOnlyUseLoaded(boolean onlyUseLoaded)
    {
        this.onlyUseLoaded = onlyUseLoaded;
    }
}
