/*
 * LinearLayout that forwards configuration changes, size changes and window attach and detach
 * events to one listener each. The listeners are held in public fields that the setters also
 * assign. Each callback is skipped while its listener is null. Super runs first for configuration,
 * size and attach.
 */
package com.lb.library.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.listeners.AttachListener;
import app.util.listeners.ConfigurationListener;
import app.util.listeners.ViewSizeListener;

public class ConfigurationLinearLayout extends LinearLayout {
    public ConfigurationListener configurationListener;
    public ViewSizeListener viewSizeListener;
    public AttachListener attachListener;

    public ConfigurationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ConfigurationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configurationListener != null) {
            configurationListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewSizeListener != null) {
            // Only the new size is passed on; the old width and height are dropped.
            viewSizeListener.onViewSizeChanged(this, w, h);
        }
    }
    public void setOnConfigurationChangeListener(ConfigurationListener listener) {
        configurationListener = listener;
    }
    public void setOnViewSizeChangeListener(ViewSizeListener listener) {
        viewSizeListener = listener;
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != attachListener) {
            // The second argument is true on attach and false on detach.
            attachListener.onAttachChanged(this, true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The listener is notified before super here, so it runs while the view is still attached
        // to its window.
        if (null != attachListener) {
            attachListener.onAttachChanged(this, false);
        }
        super.onDetachedFromWindow();
    }
    public void setOnAttachChangeListener(AttachListener listener) {
        attachListener = listener;
    }
}
