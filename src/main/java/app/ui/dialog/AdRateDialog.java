/*
 * Shows a bottom-anchored rate dialog that can also carry one promoted GiftEntity, picked by a
 * RatePicker when both the caller and GiftManager's settings allow ads. refreshContent inflates a
 * portrait or landscape layout, wires the buttons and walks the view tree to colour known ids for
 * night or day. It runs again when a configuration change or a gain of focus reveals a new
 * orientation. The show and dismiss listeners keep AdState's active count in step and clear the
 * static current. Rate, exit and back each dismiss the dialog and post a ResultRunnable 50 ms
 * later, which may start the exit ad.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import ad.prefs.AdPrefs;
import app.ads.GiftUtils;
import app.ads.state.AdState;
import app.util.ColorStates;
import app.util.DisplayUtil;
import app.util.Handlers;
import app.util.Logger;
import app.util.listeners.ConfigurationListener;
import app.wall.pick.rule.RatePicker;
import gift.core.GiftEntity;
import gift.core.GiftManager;

import com.lb.library.configuration.ConfigurationLinearLayout;

import java.util.LinkedList;
import java.util.List;

public class AdRateDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, PageController.Listener, DialogInterface.OnShowListener, ConfigurationListener {
    /**
     * Set back to null on every dismiss, so dismissRateDialog does not act on a dialog that has
     * already closed.
     */
    public static AdRateDialog current;

    public final int[] itemIconIds = new int[]{
            R.drawable.ic_rate_item_1,
            R.drawable.ic_rate_item_2,
            R.drawable.ic_rate_item_3,
            R.drawable.ic_rate_item_4,
            R.drawable.ic_rate_item_5};
    public final Activity activity;
    public final GiftEntity adInfo;
    public final Listener listener;
    /**
     * True only when the caller's flag and GiftManager's settings.enabled are both true; it
     * decides whether adInfo is picked.
     */
    public final boolean adEnabled;
    /**
     * Orientation the current layout was built for; it is compared with new readings so the layout
     * is rebuilt only on a real switch.
     */
    public boolean landscape;
    public boolean nightMode;
    /**
     * When true, the reward path sets AdState.interstitialReady to false.
     */
    public boolean showInterstitial;
    public ImageView iconView;
    public TextView actionView;
    public ScaleAnimation scaleAnimation;
    public PageController pageController;

    public AdRateDialog(Activity activity, Listener callback, boolean nightMode, boolean adEnabled, boolean showInterstitial) {
        super(activity, R.style.TransparentDialog);
        this.listener = callback;
        this.activity = activity;
        this.nightMode = nightMode;
        this.adEnabled = (adEnabled && GiftManager.getInstance().settings.enabled);
        this.showInterstitial = showInterstitial;
        // Picked once per dialog: later refreshContent calls reuse this entity instead of picking
        // again, and they skip the ad block while it is null.
        adInfo = this.adEnabled ? GiftManager.getInstance().repository.pick(new RatePicker(true)) : null;
        Configuration configuration = activity.getResources().getConfiguration();
        // landscape must be known before refreshContent, which picks the layout from it.
        landscape = DisplayUtil.isLandscape(configuration);
        refreshContent(nightMode);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show: bottom gravity, full width, content
        // height, 0.6 dim and no window animation.
        super.show();
        if (getWindow() != null) {
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.horizontalMargin = 0;
            params.dimAmount = .6f;
            params.windowAnimations = 0;
            window.setAttributes(params);
            // This themed drawable replaces the transparent one set above, so the night or day
            // background is the one that stays.
            window.setBackgroundDrawableResource(nightMode ? R.drawable.dialog_rate_background_ad_dark : R.drawable.dialog_rate_background_ad_light);
        }
    }

    public static void dismissRateDialog() {
        // Any exception from dismiss is logged, not thrown, and current is cleared in finally, so
        // a failed dismiss cannot leave a stale reference behind.
        try {
            if (current != null)
                current.dismiss();
        } catch (Exception e) {
            Logger.logError("RateDialog", e);
        } finally {
            current = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Paired with incrementActive in onShow: each show raises AdState's active count and each
        // dismiss lowers it again.
        AdState.decrementActive();
        current = null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AdState.incrementActive();
    }

    @Override
    public void onClick(View v) {
        if (R.id.ad_exit == v.getId()) {
            // A negative currentPage skips the reward toast, the preference change and the timer
            // cancel, so exit then only closes the dialog.
            if (pageController.currentPage >= 0) {
                GiftUtils.showShortToast(getContext(), R.string.dialog_rate_reward);
                AdPrefs.setRateAdEnabled(false);
                AdState.cancelTimer();
                // interstitialReady ends up false only when the exit interstitial is used.
                AdState.interstitialReady = !showInterstitial;
            }
            // Dismiss comes first and the result is posted after, with rated false and exit true,
            // so the exit ad starts only after the dialog has closed.
            dismissRateDialog();
            dismissLater(false, true);
        } else if (R.id.ad_rate == v.getId()) {
            GiftUtils.showShortToast(getContext(), R.string.dialog_rate_reward);
            AdPrefs.setRateAdEnabled(false);
            AdState.cancelTimer();
            AdState.interstitialReady = !showInterstitial;
            dismissRateDialog();
            // rated true and exit false: ResultRunnable acts only on exit, so this post starts no
            // exit ad.
            dismissLater(true, false);
        } else {
            // Any other click comes from the inflated ad view, which carries its GiftEntity under
            // the ic_app tag key; a click without that tag does nothing.
            Object tag = v.getTag(R.id.ic_app);
            if (tag instanceof GiftEntity) {
                GiftEntity info = (GiftEntity) tag;
                GiftManager.getInstance().consumeGift(info);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the exit route but skips the reward step, because currentPage is not checked
        // here.
        dismissRateDialog();
        dismissLater(false, true);
    }

    public final void dismissLater(boolean rated, boolean exit) {
        // Posted with a 50 ms delay instead of run inline, so it runs after the click handler and
        // the dismiss have returned.
        Handlers.get().handler.postDelayed(new ResultRunnable(this, rated, exit), 50);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Only orientation is read. refreshContent, which rebuilds the whole content view, runs
        // only when this differs from the stored landscape flag.
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (Logger.debug)
            Log.e("RateDialog", "onViewConfigurationChanged landscape:" + landscape);
        if (this.landscape != landscape) {
            this.landscape = landscape;
            refreshContent(nightMode);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Ignored on focus loss or when there is no activity; otherwise the activity's current
        // orientation is checked against the stored flag.
        if (hasFocus && activity != null) {
            boolean landscape = DisplayUtil.isLandscape(activity);
            if (Logger.debug)
                Log.e("RateDialog", "onWindowFocusChanged landscape:" + landscape);
            if (this.landscape != landscape) {
                this.landscape = landscape;
                refreshContent(nightMode);
            }
        }
    }

    public final void refreshContent(boolean nightMode) {
        // Replacing the content view throws away the old views, so each field below is looked up
        // again and its listeners attached again.
        setContentView(landscape ? R.layout.layout_dialog_ad_rate_land : R.layout.layout_dialog_ad_rate_port);
        iconView = (ImageView) findViewById(R.id.icon);
        // A new PageController is created for each layout, so state held by the previous one is
        // lost after a rotation.
        pageController = new PageController((ViewGroup) findViewById(R.id.page_container));
        pageController.listener = AdRateDialog.this;
        actionView = (TextView) findViewById(R.id.ad_rate);
        // The rate button starts disabled every time the layout is built.
        actionView.setEnabled(false);
        TextView exit = (TextView) findViewById(R.id.ad_exit);
        actionView.setOnClickListener(this);
        exit.setOnClickListener(this);
        ConfigurationLinearLayout root = (ConfigurationLinearLayout) findViewById(R.id.ll_ad_main);
        root.setOnConfigurationChangeListener(this);
        // Checks the resource configuration. If it disagrees with landscape, the flag flips and
        // refreshContent runs once more; in that nested call the two agree, so the nesting stops
        // after one level.
        onConfigurationChanged(activity.getResources().getConfiguration());
        if (adInfo != null) {
            ViewStub share = (ViewStub) findViewById(R.id.share_stub);
            // A ViewStub with no parent has already been inflated, and this check keeps it from
            // being inflated a second time.
            if ((share != null) && (share.getParent() != null)) {
                View ad = share.inflate();
                if (ad != null) {
                    GiftEntity info = adInfo;
                    ImageView iconView = (ImageView) ad.findViewById(R.id.ic_app);
                    TextView titleView = (TextView) ad.findViewById(R.id.app_name);
                    TextView describeView = (TextView) ad.findViewById(R.id.rate_description);
                    GiftUtils.loadImage(iconView, info.thumbUrl);
                    titleView.setText(info.title);
                    describeView.setText(info.description);
                    // The tag lets onClick find the entity from the clicked view alone.
                    ad.setTag(R.id.ic_app, info);
                    ad.setOnClickListener(AdRateDialog.this);
                }
            }
        }
        // Breadth-first walk from root: each group is taken from the front of the list, its own id
        // is themed, then each child is themed and any child group is queued. Views with id 0 are
        // skipped, and child groups get the same theme twice, once as a child and once when taken
        // from the list.
        List<ViewGroup> groups = new LinkedList<>();
        groups.add(root);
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

    /**
     * Sets colours by view id for night or day and leaves unknown ids untouched; the TextView
     * casts require those ids to be TextViews in both layouts.
     */
    public final void applyThemeToView(View v, int id, boolean night) {
        if (id == R.id.ll_button_highlight) {
            GradientDrawable drawable = new GradientDrawable();
            // Alpha 0x1A is about 10%: faint white at night, faint black by day.
            drawable.setColor(night ? 0x1AFFFFFF : 0x1A000000);
            int size = GiftUtils.dpToPx(v.getContext(), 10);
            // Eight values form x,y pairs for top-left, top-right, bottom-right and bottom-left;
            // landscape rounds only the top-left corner and portrait only the top-right, each by
            // 10 dp.
            float[] radius = new float[] {0, 0, 0, 0, 0, 0, 0, 0};
            if(landscape) {
                radius[0] = radius[1] = size;
            } else {
                radius[2] = radius[3] = size;
            }
            drawable.setCornerRadii(radius);
            v.setBackground(drawable);
            ((TextView) v).setTextColor(night ? 0x66FFFFFF : 0xFFFFFFFF);
        } else if (id == R.id.app_name) {
            ((TextView) v).setTextColor(DisplayUtil.getColor(v.getContext(), night ? R.color.util_black_54 : R.color.util_black_disabled));
        } else if (id == R.id.rate_description) {
            ((TextView) v).setTextColor(DisplayUtil.getColor(v.getContext(), night ? R.color.util_black : R.color.util_white));
        } else if (id == R.id.ad_container) {
            int size = GiftUtils.dpToPx(v.getContext(), 40);
            // The colour comes from the primary colour resource, using the dark variant at night.
            int solidColor = night ? R.color.util_color_primary_dark : R.color.util_color_primary;
            solidColor = DisplayUtil.getColor(v.getContext(), solidColor);
            int strokeColor = 0x27FFFFFF;
            v.setBackground(GiftUtils.createRoundRectDrawable(solidColor, strokeColor, size));
        } else if (id == R.id.ad_rate_tip) {
            ((TextView) v).setTextColor(DisplayUtil.getColor(v.getContext(), night ? R.color.util_black_54 : R.color.util_black_disabled));
        } else if (id == R.id.ad_rate_title) {
            ((TextView) v).setTextColor(DisplayUtil.getColor(v.getContext(), night ? R.color.util_black : R.color.util_white));
        } else if (id == R.id.ad_rate || id == R.id.ad_exit) {
            // Rate and exit share one background and one colour state list, with an 8 dp size
            // passed to createRoundRectDrawable.
            v.setBackground(GiftUtils.createRoundRectDrawable(night ? 0x1AFFFFFF : 0xFFEEEEEE, night ? 0x1AFFFFFF : 0x1A000000, GiftUtils.dpToPx(activity, 8)));
            ((TextView) v).setTextColor(night ? ColorStates.createColorStateList(0xFFFFFFFF, 0x80FFFFFF) : ColorStates.createColorStateList(0xFF4D4D4D, 0x604D4D4D));
        }
    }

    /**
     * A marker interface with no methods; ResultRunnable casts it to ExitCallback.
     */
    public interface Listener {
    }
}
