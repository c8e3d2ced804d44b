/*
 * Dialog that shows one gift, using a poster layout when a cached poster decodes and a plain
 * layout otherwise. The static current field tracks one showing dialog: onShow claims it if it is
 * free, onDismiss releases it, and dismissCurrent closes it from elsewhere. Each show and each
 * dismissal also moves AdState's active count up or down. The dismiss action runs at most once,
 * whichever of dismissCurrent or onDismiss reaches it first, because both null it after running
 * it.
 */
package app.gift.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.util.DisplayUtil;
import app.util.listeners.ConfigurationListener;
import app.ads.GiftUtils;
import app.ads.state.AdState;
import gift.core.GiftEntity;
import app.wall.view.PlainWallItem;
import app.wall.view.PosterWallItem;
import app.wall.view.WallItemBase;
import com.lb.library.configuration.ConfigurationFrameLayout;
import app.gift.wall.R;

public class GiftDialog extends Dialog implements DialogInterface.OnDismissListener, ConfigurationListener, DialogInterface.OnShowListener {
    /**
     * The dialog that first showed while no other was current; it is cleared when that dialog is
     * dismissed.
     */
    public static GiftDialog current;
    public final WallItemBase contentProvider;
    public Runnable dismissAction;
    public final ConfigurationFrameLayout contentLayout;

    public GiftDialog(Context context, GiftEntity gift, Runnable dismissAction) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.dismissAction = dismissAction;
        if (GiftUtils.debugEnabled) {
            Log.i("BaseGiftDialogHelper", "iconPath:" + gift.thumbUrl);
            Log.i("BaseGiftDialogHelper", "posterPath:" + gift.posterUrl);
        }
        String posterPath = gift.posterUrl;
        WallItemBase contentProvider = null;
        // Uses the poster layout only when a path is set, the file is flagged cached and the
        // bitmap decodes; otherwise the plain layout.
        if (posterPath != null && gift.posterCached) {
            Bitmap bitmap = GiftUtils.loadBitmap(posterPath);
            if (bitmap != null) {
                contentProvider = new PosterWallItem(context, gift, bitmap);
            }
        }
        if (contentProvider == null) {
            contentProvider = new PlainWallItem(context, gift);
        }
        this.contentProvider = contentProvider;
        // Content goes into a layout that reports configuration changes back to this dialog, so
        // the item view can be rebuilt on rotation.
        contentLayout = new ConfigurationFrameLayout(context);
        contentLayout.setOnConfigurationChangeListener(this);
        // Called directly once so the content view exists for the current orientation before
        // setContentView attaches the layout.
        onConfigurationChanged(context.getResources().getConfiguration());
        setContentView(contentLayout);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    public static void dismissCurrent() {
        if (current != null) {
            // The action runs before dismiss(); when onDismiss later runs, it finds the action
            // null and does not run it again.
            if (current.dismissAction != null) {
                current.dismissAction.run();
                current.dismissAction = null;
            }
            // current is cleared only after dismiss() returns normally; an exception is printed
            // and swallowed.
            try {
                current.dismiss();
                current = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (getWindow() != null) {
            // Rebuilt on every change so the content matches the orientation, and
            // the width is kept at 0.9 of the scaled size.
            contentLayout.removeAllViews();
            boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // The item view spans the full width of the layout and wraps its own height.
            contentLayout.addView(contentProvider.getView(landscape), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                params.width = DisplayUtil.getScaledSize(getContext(), configuration, 0.9f);
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void show() {
        // Attributes are set after super.show() so they apply to the shown window: width from the
        // current configuration, height wrapping content, half dim and the dialog background
        // drawable.
        super.show();
        if (getWindow() != null) {
            Window window = getWindow();
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtil.getScaledSize(getContext(), getContext().getResources().getConfiguration(), 0.9f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.horizontalMargin = 0.0f;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.drawable.appwall_dialog_bg);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Paired with incrementActive in onShow, so the count drops once on every dismissal.
        AdState.decrementActive();
        // Only the current dialog clears the static field, so dismissing another dialog leaves it
        // in place.
        if (current == this) {
            current = null;
        }
        if (dismissAction != null) {
            dismissAction.run();
            dismissAction = null;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AdState.incrementActive();
        // A second dialog shown while one is current does not replace it, so dismissCurrent closes
        // only the first.
        if (current == null) {
            current = this;
        }
    }
}
