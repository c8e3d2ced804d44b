/*
 * Builds one row of a gift recommendation list. It inflates the item layout, fills the icon, title
 * and description, and gives the get button a rounded background in the link color. Every click
 * dismisses the current gift dialog, and every click except on the close view also passes the gift
 * to GiftManager.consumeGift. WallItemBase.getView builds the view once and caches it.
 */
package app.wall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.gift.ui.GiftDialog;
import app.ads.gift.util.GiftPathUtils;

import com.ijoysoft.appwall.R;

public class PlainWallItem extends WallItemBase implements View.OnClickListener {
    public PlainWallItem(Context context, GiftEntity item) {
        super(context, item);
    }

    @Override
    public View createView(boolean useBig) {
        // Inflated with a null parent, so the root's layout attributes are not applied until the
        // caller adds the view to a parent.
        View view = LayoutInflater.from(this.context).inflate(R.layout.gift_recommend_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.gift_item_icon);
        GiftUtils.loadImage(imageView, this.item.thumbUrl);
        TextView titleView = (TextView) view.findViewById(R.id.gift_item_title);
        titleView.setText(this.item.title);
        TextView descView = (TextView) view.findViewById(R.id.gift_item_desc);
        descView.setText(GiftPathUtils.formatDescription(this.context, this.item.description, R.dimen.gift_list_recommend_desc_size));
        TextView getBtn = (TextView) view.findViewById(R.id.gift_item_button);
        getBtn.setBackground(GiftUtils.createRoundRectDrawable(this.context.getResources().getColor(R.color.gift_link_color), 872415231, GiftUtils.dpToPx(this.context, 3.0f)));
        getBtn.setOnClickListener(this);
        imageView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        descView.setOnClickListener(this);
        view.findViewById(R.id.gift_item_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        GiftDialog.dismissCurrent();
        // Dismiss runs first for every click, including close, so the dialog closes whether or not
        // the gift is consumed.
        if (view.getId() != R.id.gift_item_close) {
            GiftManager.getInstance().consumeGift(this.item);
        }
    }
}
