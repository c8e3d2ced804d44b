/*
 * Fills an activity's wall layout for a gift that has a poster bitmap, setting the title,
 * description, icon and poster. For the small layout it tunes the poster's weight and margins and
 * the description's text size and line spacing to the screen's aspect ratio. The description's
 * line spacing is then set again from the smallest screen width, and every view, including the
 * poster, sends clicks to WallCard.onClick.
 */
package app.wall.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import app.ads.gift.util.GiftPathUtils;
import app.util.DisplayUtil;

import com.ijoysoft.appwall.R;
import com.ijoysoft.appwall.view.GiftPosterView;

public class PosterWallCard extends WallCard {
    public Bitmap poster;

    public PosterWallCard(Activity activity, GiftEntity item, boolean isLarge, Bitmap poster) {
        super(activity, item, isLarge);
        this.poster = poster;
    }

    @Override
    public int layoutResId() {
        return this.large ? R.layout.gift_wall_card_big_poster : R.layout.gift_wall_card_small_poster;
    }

    @Override
    public void bind() {
        ImageView textImage = (ImageView) this.activity.findViewById(R.id.gift_image);
        GiftPosterView posterImage = (GiftPosterView) this.activity.findViewById(R.id.gift_poster_image);
        posterImage.setImageBitmap(this.poster);
        TextView titleView = (TextView) this.activity.findViewById(R.id.gift_title);
        TextView descView = (TextView) this.activity.findViewById(R.id.gift_desc);
        titleView.setText(this.item.title);
        descView.setText(GiftPathUtils.formatDescription(this.activity, this.item.description, R.dimen.gift_desc_size));
        if (!this.large) {
            DisplayMetrics displayMetrics;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) posterImage.getLayoutParams();
            if (params == null) {
                // Fallback params: full width and height 0, so the weight set below decides
                // the height.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            }
            displayMetrics = DisplayUtil.getDisplayMetrics(this.activity, false);
            // minScreenSize is the shorter side, and maxScreenSize is taken from heightPixels, so
            // ratio is height over the short side. In portrait at 1080x2160 that gives 2160/1080 =
            // 2.0, which selects the last branch: weight 20, margin 4dp, text 15sp, spacing 1.4.
            // In landscape the height is the short side, so the ratio is 1.0 and the first branch
            // applies.
            int minScreenSize = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
            int maxScreenSize = DisplayUtil.getDisplayMetrics(this.activity, false).heightPixels;
            // With zero metrics the ratio would be meaningless or divide by zero, so tuning is
            // skipped and the poster keeps the layout's own params.
            if (minScreenSize > 0 && maxScreenSize > 0) {
                float margin;
                float lineSpacing = 1.2f;
                float textSize = 14.0f;
                float ratio = ((float) maxScreenSize) / ((float) minScreenSize);
                // Tune poster weight, margins and description text to the screen aspect ratio.
                if (ratio < 1.67f) {
                    lineSpacing = 1.1f;
                    textSize = 13.0f;
                    margin = 8.0f;
                    params.weight = 100.0f;
                } else if (ratio < 1.78f) {
                    margin = 12.0f;
                    params.weight = 100.0f;
                } else if (ratio < 2.0f) {
                    margin = 16.0f;
                    lineSpacing = 1.3f;
                    params.weight = 30.0f;
                } else {
                    textSize = 15.0f;
                    margin = 4.0f;
                    lineSpacing = 1.4f;
                    params.weight = 20.0f;
                }
                params.topMargin = GiftUtils.dpToPx(this.activity, margin);
                descView.setLineSpacing(descView.getLineSpacingExtra(), lineSpacing);
                descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                // The bottom margin is the top margin minus the description text size in pixels,
                // read after setTextSize, and it can be negative. Example: 4dp at density 3 is
                // 12px and 15sp at scale 3 is 45px, which gives -33.
                params.bottomMargin = (int) (((float) params.topMargin) - descView.getTextSize());
                posterImage.setLayoutParams(params);
            }
        }
        // This overrides the line spacing multiplier set in the tuning branch. Screens under 360dp
        // and the large card get 1.0, others get 1.4, so only the text size and margins from that
        // branch remain.
        if (this.activity.getResources().getConfiguration().smallestScreenWidthDp < 360 || this.large) {
            descView.setLineSpacing(descView.getLineSpacingExtra(), 1.0f);
        } else {
            descView.setLineSpacing(descView.getLineSpacingExtra(), 1.4f);
        }
        GiftUtils.loadImage(textImage, this.item.thumbUrl);
        textImage.setOnClickListener(this);
        titleView.setOnClickListener(this);
        descView.setOnClickListener(this);
        this.activity.findViewById(R.id.gift_get_now).setOnClickListener(this);
        this.activity.findViewById(R.id.gift_close_image).setOnClickListener(this);
        this.activity.findViewById(R.id.gift_more).setOnClickListener(this);
        this.activity.findViewById(R.id.gift_poster_image).setOnClickListener(this);
    }
}
