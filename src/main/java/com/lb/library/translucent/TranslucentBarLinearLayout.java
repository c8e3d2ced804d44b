/*
 * LinearLayout that lets system-bar insets become padding only on the sides enabled in its
 * InsetsPadding. It filters insets on both the older fitSystemWindows path and the newer
 * computeSystemWindowInsets path. The flags start from the InsetsPadding defaults, may be
 * overridden by XML attributes at construction, and can be changed later by the setters, which
 * take effect on the next inset pass. Registered InsetsListeners each receive their own copy of
 * the insets before the default handling.
 */
package com.lb.library.translucent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import app.util.ThemeAttrs;
import app.insets.InsetsListener;
import app.insets.InsetsPadding;

import com.lb.library.configuration.ConfigurationLinearLayout;

public class TranslucentBarLinearLayout extends ConfigurationLinearLayout {
    public final InsetsPadding insetsPadding = new InsetsPadding();
    public TranslucentBarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            // Indices are positions in ThemeAttrs.themeAttrs: 4 status bar, 0 navigation bar, 2
            // left, 3 right, 1 bottom. Each falls back to the current field value when its
            // attribute is absent.
            TypedArray array = context.obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);
            insetsPadding.statusBarPadding = array.getBoolean(4, insetsPadding.statusBarPadding);
            insetsPadding.navigationBarPadding = array.getBoolean(0, insetsPadding.navigationBarPadding);
            insetsPadding.navigationBarPaddingLeft = array.getBoolean(2, insetsPadding.navigationBarPaddingLeft);
            insetsPadding.navigationBarPaddingRight = array.getBoolean(3, insetsPadding.navigationBarPaddingRight);
            insetsPadding.navigationBarPaddingBottom = array.getBoolean(1, insetsPadding.navigationBarPaddingBottom);

            // The TypedArray has to be recycled once reading is done.
            array.recycle();
        }
    }

    @Override
    public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
        WindowInsets result = super.computeSystemWindowInsets(in, outLocalInsets);
        // Super fills outLocalInsets with the insets this view will pad itself by. Clearing sides
        // afterwards changes only that padding, not the returned insets.
        insetsPadding.applyPadding(outLocalInsets, (LAYOUT_DIRECTION_RTL == getLayoutDirection()));
        return result;
    }
    @Override
    public boolean fitSystemWindows(Rect insets) {
        // On the legacy path the rectangle is trimmed before super applies it as padding.
        insetsPadding.applyPadding(insets,(LAYOUT_DIRECTION_RTL == getLayoutDirection()));
        return super.fitSystemWindows(insets);
    }
    /**
     * Because super is never called, no listener is stored, so dispatch falls through to
     * onApplyWindowInsets below. Outside code observes insets through insetsListeners instead.
     */
    @Override
    public void setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener onApplyWindowInsetsListener) {
        // Intentionally ignored.
    }
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // WindowInsets and its copy constructor exist from API 20, so listeners are skipped below
        // that. Each listener gets a separate copy, and the object passed to super is the
        // untouched original.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            for (InsetsListener listener : insetsPadding.insetsListeners) {
                listener.onApplyInsets(new WindowInsets(insets));
            }
        }
        return super.onApplyWindowInsets(insets);
    }

    public void setAllowStatusBarPadding(boolean enable) {
        insetsPadding.statusBarPadding = enable;
    }

    public void setAllowNavigationBarPadding(boolean enable) {
        insetsPadding.navigationBarPadding = enable;
    }
    public void setAllowNavigationBarPaddingLeft(boolean enable) {
        insetsPadding.navigationBarPaddingLeft = enable;
    }

    public void setAllowNavigationBarPaddingRight(boolean enable) {
        insetsPadding.navigationBarPaddingRight = enable;
    }

    public void setAllowNavigationBarPaddingBottom(boolean enable) {
        insetsPadding.navigationBarPaddingBottom = enable;
    }
}
