/*
 * Only holds NativeAdListener, the listener type for native ad containers shown in ad dialogs.
 */
package app.ads.ui.dialog;

import com.ijoysoft.adv.NativeAdsContainer;

public class AdDialogBuilder {

    /**
     * Listener type a native ads container shown in an ad dialog expects.
     */
    public interface NativeAdListener extends NativeAdsContainer.AdListener {
    }
}
