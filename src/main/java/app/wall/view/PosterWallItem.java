/*
 * Builds a recommendation-list row that shows a gift's poster along with its icon, title and get
 * button. For the big form it delegates to an inner PlainWallItem for the same gift, so the big
 * view has no poster. Otherwise it builds and caches its own poster row. Clicks dismiss the
 * current gift dialog and, except on close, consume the gift through GiftManager.
 */
package app.wall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.gift.ui.GiftDialog;

import com.ijoysoft.appwall.R;
import com.ijoysoft.appwall.view.SquareImageView;

public class PosterWallItem extends WallItemBase implements View.OnClickListener {
    public Bitmap poster;
    public PlainWallItem plainItem;

    public PosterWallItem(Context context, GiftEntity item, Bitmap poster) {
        super(context, item);
        this.poster = poster;
        this.plainItem = new PlainWallItem(context, item);
    }

    @Override
    public View getView(boolean useBig) {
        // The two forms are cached separately: the inner plain item keeps the big view, and this
        // object's view field keeps only the small one.
        if (useBig) {
            return this.plainItem.getView(true);
        }
        return super.getView(false);
    }

    @Override
    public View createView(boolean useBig) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.gift_recommend_item_poster, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.gift_item_icon);
        GiftUtils.loadImage(imageView, this.item.thumbUrl);
        TextView titleView = (TextView) view.findViewById(R.id.gift_item_title);
        titleView.setText(this.item.title);
        TextView getBtn = (TextView) view.findViewById(R.id.gift_item_button);
        getBtn.setBackground(GiftUtils.createRoundRectDrawable(this.context.getResources().getColor(R.color.gift_link_color), 872415231, GiftUtils.dpToPx(this.context, 3.0f)));
        SquareImageView squareImageView = (SquareImageView) view.findViewById(R.id.gift_item_poster);
        squareImageView.setImageBitmap(this.poster);
        // The ratio is height over width, for example 0.5 for a 1000x500 poster. It is skipped for
        // a null bitmap or zero width to avoid dividing by zero.
        if (!(this.poster == null || this.poster.getWidth() <= 0)) {
            squareImageView.setRatio(((float) this.poster.getHeight()) / ((float) this.poster.getWidth()));
        }
        getBtn.setOnClickListener(this);
        squareImageView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        view.findViewById(R.id.gift_item_close).setOnClickListener(this);
        view.findViewById(R.id.gift_get_now).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        GiftDialog.dismissCurrent();
        if (v.getId() != R.id.gift_item_close) {
            GiftManager.getInstance().consumeGift(this.item);
        }
    }
}
