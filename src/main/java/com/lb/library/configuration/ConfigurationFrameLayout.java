/*
 * Passes every configuration change this view receives, after FrameLayout's own handling, to the
 * single registered listener.
 */
package com.lb.library.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util.listeners.ConfigurationListener;

/**
 * FrameLayout that forwards configuration changes to one listener. The setter replaces the
 * previous listener, and null turns it off.
 */
public class ConfigurationFrameLayout extends FrameLayout {
    /**
     * The field is public, so assigning it directly has the same effect as the setter.
     */
    public ConfigurationListener configurationListener;

    public ConfigurationFrameLayout(Context context) {
        super(context);
    }

    public ConfigurationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // super runs first, so FrameLayout's own handling is done before the listener is called.
        super.onConfigurationChanged(newConfig);
        if (configurationListener != null) {
            configurationListener.onConfigurationChanged(newConfig);
        }
    }

    public void setOnConfigurationChangeListener(ConfigurationListener listener) {
        configurationListener = listener;
    }
}
