/*
 * Adapter that fills a grid with gift items, each showing a title, an icon and an optional new or
 * hot badge based on the wall start index. The owning fragment assigns the gifts list directly and
 * then calls notifyDataSetChanged. Views are recycled through a holder kept in each view's tag.
 * Clicking an item hides its badge and passes the gift to GiftManager.consumeGift.
 */
package app.gift.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.gift.wall.R;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Replaced as a whole by the fragment; the adapter reads it but never changes it.
     */
    public List<GiftEntity> gifts;

    public GiftGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return GiftUtils.sizeOf(gifts);
    }

    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return gifts.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GiftGridHolder holder;
        // New views get a holder stored as their tag; recycled views reuse that holder and are
        // rebound below, so every field is reset for the new gift.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.gift_grid_item, null);
            holder = new GiftGridHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftGridHolder) convertView.getTag();
        }
        GiftEntity gift = gifts.get(position);
        holder.gift = gift;
        holder.titleView.setText(gift.title);
        boolean showNew = false;
        boolean showHot = false;
        // With start index 10, unclicked and uninstalled gifts at 10–15 get the new badge and those
        // at 16–18 get the hot badge.
        if (gift.clicked == 0 && !gift.installed) {
            // The start index is read on every bind, so the badge ranges follow its current value.
            int startIndex = GiftUtils.getStartIndex("wall");
            showNew = gift.index >= startIndex && gift.index < startIndex + 6;
            showHot = gift.index >= startIndex + 6 && gift.index <= startIndex + 8;
        }
        if (showNew) {
            holder.badgeView.setImageResource(R.drawable.appwall_new_2);
            holder.badgeView.setVisibility(View.VISIBLE);
        } else if (showHot) {
            holder.badgeView.setImageResource(R.drawable.appwall_hot_2);
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a recycled view does not keep a badge from an earlier gift.
            holder.badgeView.setVisibility(View.GONE);
        }
        GiftUtils.loadImage(holder.iconView, gift.thumbUrl);
        return convertView;
    }

    public class GiftGridHolder implements View.OnClickListener {
        public View itemView;
        /**
         * Rebound on every getView, so onClick acts on the gift that this recycled view currently
         * shows.
         */
        public GiftEntity gift;
        public ImageView iconView;
        public TextView titleView;
        public ImageView badgeView;

        public GiftGridHolder(View itemView) {
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.gift_icon_view);
            titleView = (TextView) itemView.findViewById(R.id.gift_title_view);
            badgeView = (ImageView) itemView.findViewById(R.id.gift_new_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only this view's badge is hidden here; the next rebind decides again from the gift's
            // fields.
            badgeView.setVisibility(View.GONE);
            GiftManager.getInstance().consumeGift(gift);
        }
    }
}
