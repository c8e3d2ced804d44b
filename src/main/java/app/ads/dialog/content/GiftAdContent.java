/*
 * Stacks two dialog bodies in a vertical layout: the native ad view on top and the gift row below
 * it. Each part is built by its own content object for the same orientation.
 */
package app.ads.dialog.content;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.GiftUtils;
import gift.core.GiftEntity;

/**
 * The loaded native ad with the gift row below it.
 */
public class GiftAdContent extends DialogContent {
    public final AdContent adContent;
    public final GiftContent giftContent;

    public GiftAdContent(Activity activity, String groupName, GiftEntity gift) {
        super(activity);
        // Both parts are created once and kept, and every createContentView call asks them for
        // fresh views.
        adContent = new AdContent(activity, groupName);
        giftContent = new GiftContent(activity, gift);
    }

    @Override
    public View createContentView(boolean landscape) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(adContent.createContentView(landscape), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // An 8dp gap, turned into pixels for this activity, separates the gift row from the ad;
        // both rows span the full width and wrap their height.
        params.topMargin = GiftUtils.dpToPx(activity, 8);
        layout.addView(giftContent.createContentView(landscape), params);
        return layout;
    }
}
