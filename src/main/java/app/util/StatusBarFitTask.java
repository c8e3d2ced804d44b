/*
 * Runnable posted by DisplayUtil.fitStatusBar that measures the real top inset once the view has
 * window insets. If needed, it enlarges the placeholder view's height. On Android Q and later it
 * prefers the system window top inset, and otherwise falls back to the display cutout's safe top
 * inset.
 */
package app.util;

import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.ads.GiftUtils;

public class StatusBarFitTask implements Runnable {

    public final View view;
    public final Context context;
    public final int minHeight;
    public final ViewGroup.LayoutParams layoutParams;

    public StatusBarFitTask(View view, int minHeight, Context context, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.minHeight = minHeight;
        this.context = context;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        WindowInsets root = view.getRootWindowInsets();
        // Without insets the task does nothing, and the height set earlier stays.
        if (root == null) return;
        int h = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Insets insets = root.getSystemWindowInsets();
            if (insets != null) {
                h = insets.top;
            }
        }
        if (h <= 0) {
            DisplayCutout dc = root.getDisplayCutout();
            if (dc != null) {
                h = dc.getSafeInsetTop();
            }
        }
        // The view only grows, and only when the inset exceeds the current height by more than 3
        // dp. layoutParams is the same object that fitStatusBar already set on the view.
        if (h > minHeight + GiftUtils.dpToPx(context, 3)) {
            if (layoutParams != null) {
                layoutParams.height = h;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
