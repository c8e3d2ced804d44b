/*
 * Adapter for the list fragment's gift grids that binds the title, the icon and a new or hot badge
 * from each gift's index, clicked count and installed flag. Clicking an item hides its badge,
 * raises the in-memory click count, writes that count to the gift table on a background thread and
 * opens the gift's market link.
 */
package app.gift.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.thread.BackgroundExecutor;
import app.ads.GiftUtils;
import gift.core.GiftEntity;
import app.gift.wall.R;
import app.gift.db.GiftDBManager;

import java.util.List;

public class GiftRecordAdapter extends BaseAdapter {
    public Activity activity;
    public List<GiftEntity> gifts;

    public GiftRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // A null list, before the first load assigns one, counts as empty, and isEmpty, which
        // updateState uses, reports it that way.
        return gifts == null ? 0 : gifts.size();
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int i) {
        return gifts.get(i);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GiftRecordHolder holder;
        // New views get a holder stored as their tag; recycled views reuse it and every field is
        // rebound below for the new gift.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.gift_grid_item, null);
            holder = new GiftRecordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftRecordHolder) convertView.getTag();
        }
        GiftEntity gift = gifts.get(position);
        holder.gift = gift;
        holder.titleView.setText(gift.title);
        // Indices 0–2 get one badge image and all others the other. The badge shows only for
        // unclicked, uninstalled gifts at indices 0–2 or 6–8.
        holder.badgeView.setImageResource(gift.index <= 2 ? R.drawable.appwall_new_2 : R.drawable.appwall_hot_2);
        // For example, an unclicked, uninstalled gift at index 7 shows the hot image, while one at
        // index 4 has the hot image set but hidden.
        int visibility = gift.clicked == 0 && !gift.installed && (gift.index >= 0 && gift.index <= 2 || gift.index >= 6 && gift.index <= 8) ? View.VISIBLE : View.GONE;
        holder.badgeView.setVisibility(visibility);
        GiftUtils.loadImage(holder.iconView, gift.thumbUrl);
        return convertView;
    }

    public class GiftRecordHolder implements View.OnClickListener {
        public View itemView;
        public GiftEntity gift;
        public ImageView iconView;
        public TextView titleView;
        public ImageView badgeView;

        public GiftRecordHolder(View itemView) {
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.gift_icon_view);
            titleView = (TextView) itemView.findViewById(R.id.gift_title_view);
            badgeView = (ImageView) itemView.findViewById(R.id.gift_new_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            badgeView.setVisibility(View.GONE);
            // The count is raised on the shared entity first, so a rebind before the write
            // finishes already keeps the badge hidden.
            gift.clicked++;
            Activity activity = GiftRecordAdapter.this.activity;
            // Captured as final for the background task, because the holder's gift field changes
            // when the view is recycled.
            final GiftEntity clickedGift = GiftRecordHolder.this.gift;
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    GiftDBManager database = GiftDBManager.getInstance();
                    try {
                        SQLiteDatabase db = database.dbStore.getDatabase();
                        ContentValues values = new ContentValues();
                        values.put("clicked", clickedGift.clicked);
                        // Every row with this package name gets the new count, across all stored
                        // versions.
                        db.update("gift", values, "package = ?", new String[]{clickedGift.packageName});
                    } catch (Exception e) {
                        // Failures are logged and dropped; the in-memory count stays raised.
                        GiftUtils.logError("GameDBManager", e);
                    } finally {
                        // The store is released whether or not the update succeeded.
                        database.dbStore.release();
                    }
                }
            });
            // The store is opened with marketUrl; a toast shows when that call returns false.
            if (!GiftUtils.openAppStore(activity, this.gift.marketUrl)) {
                Toast.makeText(activity, R.string.gift_open_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
