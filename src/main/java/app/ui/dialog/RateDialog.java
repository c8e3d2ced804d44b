/*
 * Shows a bottom-anchored rate prompt whose body comes from a ContentProvider. The body is rebuilt
 * for portrait or landscape on each configuration change and coloured for night or day by walking
 * the view tree. The rate button and back both dismiss the prompt and, 50 ms later, run the
 * caller's Runnable through DismissRunnable, while the later button only dismisses it. The show
 * and dismiss listeners keep AdState's active count in step and clear the static current.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.GiftUtils;
import app.ads.state.AdState;
import app.ui.dialog.content.ContentProvider;
import app.util.ColorStates;
import app.util.DisplayUtil;
import app.util.Handlers;
import app.util.Logger;
import app.util.listeners.ConfigurationListener;

import com.lb.library.configuration.ConfigurationFrameLayout;

import java.util.LinkedList;
import java.util.List;

public class RateDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, DialogInterface.OnShowListener, ConfigurationListener {
    public static RateDialog current;
    /**
     * Runs only after rate or back, not after later or a direct dismiss; it may be null.
     */
    public final Runnable callback;
    /**
     * Holds the provider's view and reports configuration changes back to this dialog.
     */
    public final ConfigurationFrameLayout container;
    public final ContentProvider contentProvider;
    public final Activity activity;
    /**
     * Hidden when the provider returns no view for the current orientation.
     */
    public final View mainView;
    public boolean nightMode;

    public RateDialog(Activity activity, boolean nightMode, Runnable callback, ContentProvider contentProvider) {
        super(activity, R.style.TransparentDialog);
        this.callback = callback;
        this.nightMode = nightMode;
        this.activity = activity;
        this.contentProvider = contentProvider;
        // The layout must be set before the findViewById calls below can find these views.
        setContentView(R.layout.layout_dialog_rate);

        mainView = findViewById(R.id.ll_main);
        container = findViewById(R.id.main_container);
        container.setOnConfigurationChangeListener(this);
        // Builds the first content right away instead of waiting for a change event; container has
        // to be assigned first because this call uses it.
        onConfigurationChanged(activity.getResources().getConfiguration());

        findViewById(R.id.later).setOnClickListener(this);
        findViewById(R.id.rate).setOnClickListener(this);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    @Override
    public void show() {
        // Window changes need the window that super.show creates: full width, content height,
        // bottom gravity, 0.6 dim and no window animation.
        super.show();
        if(getWindow() != null) {
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.horizontalMargin = 0;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = .6f;
            params.windowAnimations = 0;
            window.setAttributes(params);
            // Replaces the transparent background with the themed drawable for night or day.
            window.setBackgroundDrawableResource(nightMode ? R.drawable.dialog_rate_background_dark : R.drawable.dialog_rate_background_light);
        }
    }

    public static void dismissRateDialog() {
        // Dismiss errors are logged, not thrown, and current is cleared in finally whatever
        // happens.
        try {
            if(current != null)
                current.dismiss();
        } catch (Exception ex) {
            Logger.logError("RateDialog", ex);
        } finally {
            current = null;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Lowers the count that onShow raised, so the two stay balanced across each show and
        // dismiss.
        AdState.decrementActive();
        current = null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AdState.incrementActive();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rate == v.getId()) {
            // Dismiss comes before the post, so the callback runs after the dialog has closed.
            dismissRateDialog();
            Handlers.get().handler.postDelayed(new DismissRunnable(this), 50);
        } else if (R.id.later == v.getId()) {
            // No post here, so the callback never runs for later.
            dismissRateDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled like rate, so the callback still runs.
        dismissRateDialog();
        Handlers.get().handler.postDelayed(new DismissRunnable(this), 50);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The content is replaced on every call, even when the orientation has not changed.
        container.removeAllViews();
        // Orientation is the only input passed to the provider.
        View view = contentProvider.createContentView(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if(view != null) {
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The walk starts at container's parent, so views next to container in that parent are
            // coloured as well as the new content.
            ViewGroup group = (ViewGroup) container.getParent();
            List<ViewGroup> groups = new LinkedList<>();
            groups.add(group);
            // Breadth-first with a queue; views with id 0 are skipped, and child groups are
            // coloured twice, once as a child and once when taken from the queue.
            while (!groups.isEmpty()) {
                ViewGroup current = groups.remove(0);
                int id = current.getId();
                if (id != 0)
                    applyThemeToView(current, id, nightMode);
                for (int i = 0, size = current.getChildCount(); i < size; i++) {
                    View child = current.getChildAt(i);
                    id = child.getId();
                    if (id != 0)
                        applyThemeToView(child, id, nightMode);
                    if (child instanceof ViewGroup)
                        groups.add((ViewGroup) child);
                }
            }
        }
        // Runs after both branches: mainView is hidden when view is null and shown again once a
        // later call gets a view.
        GiftUtils.setHidden(mainView, view == null);
    }


    /**
     * Sets colours by view id and leaves other ids untouched; the TextView casts require those ids
     * to be TextViews.
     */
    public final void applyThemeToView(View v, int id, boolean night) {
        if (id == R.id.rate_content_panel || id == R.id.theme_1) {
            v.setBackgroundResource(night ? R.drawable.dialog_rate_content_background_dark : R.drawable.dialog_rate_content_background_light);
        } else if (id == R.id.ll_button_1) {
            v.setBackgroundColor(night ? 0x1A000000 : 0xFFFFFFFF);
        } else if (id == R.id.rate_title) {
            ((TextView) v).setTextColor(night ? 0xFFFFFFFF : 0xFF000000);
        } else if (id == R.id.later || id == R.id.rate) {
            ((TextView) v).setTextColor(night ? 0xFFFFFFFF : 0xFF000000);
            int color = night ? 0x33FFFFFF : 0x1A000000;
            Drawable drawable;
            // RippleDrawable exists only from API 21, so older versions get a StateListDrawable
            // with a pressed colour instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The transparent content keeps the view clear at rest, and the rectangle mask
                // keeps the ripple inside the view's bounds.
                drawable = new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(Color.TRANSPARENT), new ShapeDrawable(new RectShape()));
            } else {
                color = b.i.d.a_2.c(color, 26);
                StateListDrawable listDrawable = new StateListDrawable();
                listDrawable.addState(ColorStates.pressedEnabledStates, new ColorDrawable(color));
                listDrawable.addState(ColorStates.emptyStates, new ColorDrawable(Color.TRANSPARENT));
                listDrawable.setState(ColorStates.emptyStates);
                drawable = listDrawable;
            }
            v.setBackground(drawable);
        } else if (id == R.id.rate_divider) {
            v.setBackgroundColor(night ? 0x27FFFFFF : 0x1A000000);
        } else if (id == R.id.content) {
            v.setBackgroundColor(night ? 0xFFF1F1F1 : 0x99000000);
        } else if (id == R.id.lable_5 || id == R.id.theme_4 || id == R.id.theme_6) {
            ((TextView) v).setTextColor(DisplayUtil.getColor(v.getContext(), night ? R.color.util_black_54 : R.color.util_black_disabled));
        } else if (id == R.id.label_4 || id == R.id.theme_2) {
            ((TextView) v).setTextColor(DisplayUtil.getColor(v.getContext(), night ? R.color.util_black : R.color.util_white));
        } else if (id == R.id.theme_3 || id == R.id.theme_5) {
            // Background uses the primary colour resource, the dark variant at night, with a faint
            // white stroke and a 40 dp size argument.
            int size = GiftUtils.dpToPx(v.getContext(), 40);
            int solidColor = night ? R.color.util_color_primary_dark : R.color.util_color_primary;
            solidColor = DisplayUtil.getColor(v.getContext(), solidColor);
            int strokeColor = 0x27FFFFFF;
            v.setBackground(GiftUtils.createRoundRectDrawable(solidColor, strokeColor, size));
        }
    }
}
