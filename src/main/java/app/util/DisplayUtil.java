/*
 * Screen helpers: sizing a status-bar placeholder view, reading display metrics, scaling a size by
 * orientation and screen size, locale and orientation checks, and status-bar styling. fitStatusBar
 * computes the status bar height once into a static cache, using DeviceState.arcState to skip it
 * on devices that report the ARC feature. On Android P and later it also posts a StatusBarFitTask,
 * which can grow the view once real window insets are known.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.ads.GiftUtils;

import b.i.d.a_2;

import java.lang.reflect.Field;
import java.util.Locale;

public class DisplayUtil {

    /**
     * Cached in pixels for the whole process, where 0 means not yet computed. On ARC devices it
     * stays 0, so every call goes through the check again.
     */
    public static int statusBarHeight = 0;
    public static void fitStatusBar(final View view) {
        if (view == null || view.getParent() == null) return;
        final Context context = view.getContext();
        if (statusBarHeight == 0) {
            // The ARC feature check runs once, and only after ActivityLifecycle holds an
            // Application. Before attach, arcState stays 0 and the normal path runs.
            if (DeviceState.arcState == 0) {
                Application application = ActivityLifecycle.getInstance().application;
                if (application != null) {
                    DeviceState.arcState = application.getPackageManager().hasSystemFeature("org.chromium.arc.device_management") ? 1 : -1;
                }
            }
            if (DeviceState.arcState == 1) {
                statusBarHeight = 0;
            } else {
                try {
                    // Reads the platform's internal status_bar_height dimension id by reflection
                    // and resolves it against this context's resources. Any failure leaves the
                    // height at 0, which falls through to the default below.
                    Class c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = context.getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Falls back to GiftUtils.dpToPx(context, 25f) when reflection gave nothing
                // usable.
                if (statusBarHeight <= 0) {
                    statusBarHeight = GiftUtils.dpToPx(context, 25f);
                }
            }
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        // Posted to the view so it runs later, when root window insets may be available; the
        // cached height serves as the minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            view.post(new StatusBarFitTask(view, statusBarHeight, context, layoutParams));
        }
    }

    /**
     * With real false, returns the resources' metrics, using the window manager only if resources
     * are null. With real true, returns the full display size from getRealMetrics.
     */
    public static DisplayMetrics getDisplayMetrics(Context context, boolean real) {
        Resources resources = context.getResources();
        if (!real && resources != null) return resources.getDisplayMetrics();
        WindowManager windowManager = context instanceof Activity ? ((Activity) context).getWindowManager() : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        if (real) display.getRealMetrics(metrics);
        else display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Picks a shrink factor from the screen side in whole inches (integer division by densityDpi)
     * and returns side × scale × factor in pixels. Landscape uses the long side, portrait the
     * short side.
     */
    public static int getScaledSize(Context context, Configuration configuration, float scale) {
        DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(context, false);
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
            float density = 0.78f;
            // For example, 2400 px at 480 dpi gives 5, which is above 4.8, so the factor is 0.56
            // and scale 1 yields 1344.
            int size = longSide / metrics.densityDpi;
            if (size > 2) {
                if (size <= 2.25f) density = 0.75f;
                else if (size <= 3.75f) density = 0.69f;
                else if (size <= 4.8f) density = 0.67f;
                else density = 0.56f;
            }
            return (int) (longSide * scale * density);
        } else {
            float density = 0.78f;
            int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
            int size = shortSide / metrics.densityDpi;

            // For example, 1080 px at 480 dpi gives 2, so the factor is 1.0 and scale 0.5 yields
            // 540. A size of 4 matches no branch and keeps the default 0.78.
            if (size <= 2) density = 1.0f;
            else if (size <= 2.25f) density = 0.97f;
            else if (size <= 3.75f) density = 0.89f;
            else if (size > 4.8f) density = 0.67f;
            return (int) (shortSide * scale * density);
        }
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    /**
     * True for any language code starting with zh, whatever the region or script.
     */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) return false;
        String lang = locale.getLanguage();
        return lang != null && lang.startsWith("zh");
    }

    public static boolean isLandscape(Context context) {
        return isLandscape(context.getResources().getConfiguration());
    }

    public static boolean isLandscape(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Does nothing below API 22. Fullscreen sets the light-status-bar flag and non-fullscreen
     * clears it; the other visibility flags are kept.
     */
    public static void setStatusBarStyle(Window window, boolean fullscreen, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            int flags = window.getDecorView().getSystemUiVisibility();
            if (fullscreen) {
                flags = GiftUtils.orFlags(flags, new int[]{View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR});
            } else {
                flags = GiftUtils.clearFlags(flags, new int[]{View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR});
            }
            window.getDecorView().setSystemUiVisibility(flags);
            // Only on API 22 with fullscreen is the color passed through a_2.a together with
            // 0x33000000; in every other case it is used as given.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && fullscreen) {
                window.setStatusBarColor(a_2.a(0x33000000, color));
            } else {
                window.setStatusBarColor(color);
            }
        }
    }
}
