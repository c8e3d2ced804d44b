/*
 * Shows a native ad full size. Each setAd call rebuilds the children: a c.b.b.a.a.c0.d_2 view
 * fills the container, the layout named by layoutId is inflated inside it, and bindAdView then
 * fills it from the ad.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.ui.dialog.AdDialogBuilder;
import app.util.Logger;

import com.ijoysoft.adv.NativeAdsContainer;

import java.util.Objects;

public class FullNativeAdsContainer extends NativeAdsContainer
{
    public FullNativeAdsContainer(Context c)
    {
        super(c, null);
    }

    @Override
    public void setAd(c.b.b.a.a.c0.b_2 value)
    {
        // With no layout id set, the call does nothing and keeps any views already shown.
        if (this.layoutId == 0)
        {
            return;
        }
        if (Logger.debug)
        {
            Log.v("FullNativeAdsContainer", value.toString() + " setAd");
        }

        // Removes the previous ad's views first, so only the newest ad's views remain.
        removeAllViews();
        final c.b.b.a.a.c0.d_2 contentView = new c.b.b.a.a.c0.d_2(getContext());
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, fl);

        // Inflated without a parent; the MATCH_PARENT params are supplied when it is added to
        // contentView.
        View layoutView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
        fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(layoutView, fl);
        bindAdView(contentView, value);
        NativeAdsContainer.AdListener listener = this.adListener;
        if (listener != null)
        {
            Objects.requireNonNull((AdDialogBuilder.NativeAdListener) listener);
        }
    }
}
