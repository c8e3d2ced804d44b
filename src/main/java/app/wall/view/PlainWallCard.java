/*
 * Fills an activity's wall layout for a gift shown without a poster, setting its title, formatted
 * description and icon. Every view it wires, including get-now, close and more, sends clicks to
 * WallCard.onClick. The large flag picks the big or small layout.
 */
package app.wall.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import app.ads.gift.util.GiftPathUtils;

import com.ijoysoft.appwall.R;

public class PlainWallCard extends WallCard {
   @Override
   public void bind() {
      // The views are looked up on the activity, so its content must already be set to the layout
      // from layoutResId, or these lookups return null.
      ImageView giftImage = activity.findViewById(R.id.gift_image);
      TextView title = activity.findViewById(R.id.gift_title);
      TextView desc = activity.findViewById(R.id.gift_desc);

      title.setText(item.title);
      desc.setText(GiftPathUtils.formatDescription(activity, item.description, R.dimen.gift_desc_size));

      GiftUtils.loadImage(giftImage, item.thumbUrl);

      giftImage.setOnClickListener(this);
      title.setOnClickListener(this);
      desc.setOnClickListener(this);
      activity.findViewById(R.id.gift_get_now).setOnClickListener(this);
      activity.findViewById(R.id.gift_close_image).setOnClickListener(this);
      activity.findViewById(R.id.gift_more).setOnClickListener(this);
   }

   @Override
   public int layoutResId() {
      return large ? R.layout.gift_wall_card_big : R.layout.gift_wall_card_small;
   }

   public PlainWallCard(Activity activity, GiftEntity item, boolean large) {
      super(activity, item, large);
   }
}
