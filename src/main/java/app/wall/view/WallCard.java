package app.wall.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import app.ads.GiftUtils;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.gift.wall.data.GiftDataSource;

import com.ijoysoft.appwall.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Full-screen card for one gift inside an Activity. A subclass supplies the layout and binds views
 * the activity already holds.
 */
public abstract class WallCard implements View.OnClickListener {
    public Activity activity;
    public GiftEntity item;
    public boolean large;

    public abstract void bind();

    public abstract int layoutResId();

    public WallCard(Activity activity, GiftEntity item, boolean isLarge) {
        this.activity = activity;
        this.item = item;
        this.large = isLarge;
    }

    /**
     * The poster card is chosen only when posterUrl is set, the poster is cached and the bitmap
     * loads. If any of these fails, the plain card is used.
     */
    public static WallCard create(Activity activity, GiftEntity item, boolean large) {
        Bitmap poster;
        if (!(item.posterUrl == null || !item.posterCached || (poster = GiftUtils.loadBitmap(item.posterUrl)) == null)) {
            return new PosterWallCard(activity, item, large, poster);
        }
        return new PlainWallCard(activity, item, large);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gift_close_image) {
            this.activity.finish();
        } else {
            // Prefer the cached copy of the clicked gift when the data source holds one.
            GiftDataSource dataSource = GiftManager.getInstance().repository;
            // An uninitialized source gives an empty list, so the loop finds nothing and falls
            // back to this.item.
            Iterator<GiftEntity> iterator = (dataSource.loaded ? dataSource.cache.list : new ArrayList<GiftEntity>(0)).iterator();
            GiftEntity item = null;
            while (iterator.hasNext()) {
                GiftEntity cached = iterator.next();
                if (cached.equals(this.item)) {
                    item = cached;
                    break;
                }
            }
            if (item == null) {
                item = this.item;
            }
            // The activity is finished before the gift is consumed.
            this.activity.finish();
            GiftManager.getInstance().consumeGift(item);
        }
    }
}
