/*
 * Inflates the gift row layout and fills it from the GiftEntity: the thumbnail by url, then the
 * title and the description. The row and its theme_3 child share one click handler, which hands
 * the gift to GiftManager.
 */
package app.ads.dialog.content;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.GiftUtils;
import app.ui.dialog.R;
import gift.core.GiftEntity;
import gift.core.GiftManager;

/**
 * One gift row: icon, title and description; a click anywhere on it consumes the gift.
 */
public class GiftContent extends DialogContent implements View.OnClickListener {
    public final GiftEntity gift;

    public GiftContent(Activity activity, GiftEntity gift) {
        super(activity);
        this.gift = gift;
    }

    @Override
    public View createContentView(boolean landscape) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_rate_gift, null);
        GiftUtils.loadImage((ImageView) view.findViewById(R.id.icon), gift.thumbUrl);
        ((TextView) view.findViewById(R.id.label_4)).setText(gift.title);
        ((TextView) view.findViewById(R.id.lable_5)).setText(gift.description);
        view.setOnClickListener(this);
        // theme_3 gets the same listener, so a tap on it also consumes the gift even if that child
        // handles its own taps.
        view.findViewById(R.id.theme_3).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every tap, on the row or on theme_3, passes the same gift to GiftManager again.
        GiftManager.getInstance().consumeGift(gift);
    }
}
