/*
 * Builds the native ad body of the dialog: each call makes a new container and fills it from the
 * group's pool on the spot, if an agent is ready.
 */
package app.ads.dialog.content;

import android.app.Activity;
import android.view.View;

import app.ui.dialog.R;

import com.app.ads.AdManager;
import com.ijoysoft.adv.NativeAdsContainer;

/**
 * Shows the group's loaded native ad. Only an ad that is already loaded is used; without one the
 * container stays empty.
 */
public class AdContent extends DialogContent {
    public final String groupName;

    public AdContent(Activity activity, String groupName) {
        super(activity);
        this.groupName = groupName;
    }

    @Override
    public View createContentView(boolean landscape) {
        NativeAdsContainer container = new NativeAdsContainer(activity, null);
        container.groupName = groupName;
        container.layoutId = R.layout.layout_dialog_rate_native;
        // With onlyUseLoaded true, AdLoader calls the container back at once with a taken agent or
        // null, so it is never queued and no reload starts.
        AdManager.getInstance().adLoader.loadAd(groupName, true, false, container);
        return container;
    }
}
