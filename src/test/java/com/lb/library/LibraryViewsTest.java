/*
 * Tests custom views from the shared library on a plain activity. Configuration-aware layouts
 * forward attach, size and configuration events to their listeners. A translucent bar layout pads
 * itself by only the system window insets it is allowed to use, while still reporting the raw
 * insets. CustomWebView wraps action-mode callbacks so their exceptions are swallowed, and in
 * floating mode it still asks the caller for the selection rectangle.
 */
package com.lb.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.lb.library.configuration.ConfigurationFrameLayout;
import com.lb.library.configuration.ConfigurationLinearLayout;
import com.lb.library.translucent.TranslucentBarLinearLayout;
import com.lb.library.web.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
    /**
     * JUnit makes one instance per test method, so each test gets a new activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void configurationLayoutsForwardConfigurationSizeAndAttach() {
        List<String> seen = new ArrayList<>();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ConfigurationLinearLayout linear = new ConfigurationLinearLayout(activity, null);
        linear.setOnConfigurationChangeListener(c -> seen.add("linear " + c.orientation));
        linear.setOnViewSizeChangeListener((v, w, h) -> seen.add("size " + w + "x" + h));
        linear.setOnAttachChangeListener((v, attached) -> seen.add("attached " + attached));
        ConfigurationFrameLayout frame = new ConfigurationFrameLayout(activity);
        frame.setOnConfigurationChangeListener(c -> seen.add("frame " + c.orientation));

        // Adding the view to a root that is already in the window fires the attach callback first.
        root.addView(linear);
        root.addView(frame);
        // Calling layout directly reports a size of 300x200 without a measure pass.
        linear.layout(0, 0, 300, 200);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Dispatched at the root, the change reaches both children in the order they were added; 2
        // is the landscape orientation constant.
        root.dispatchConfigurationChanged(landscape);
        root.removeView(linear);

        assertEquals(List.of("attached true", "size 300x200", "linear 2", "frame 2", "attached false"), seen);
    }

    @Test
    public void translucentBarPadsOnlyByTheInsetsItAllows() {
        // An attribute set is passed so that the constructor which reads attributes runs with its
        // defaults.
        TranslucentBarLinearLayout bar = new TranslucentBarLinearLayout(activity, Robolectric.buildAttributeSet().build());
        bar.setFitsSystemWindows(true);
        List<WindowInsets> heard = new ArrayList<>();
        // Listeners receive the insets as dispatched, before any side is dropped, so the top is
        // still 20.
        bar.insetsPadding.insetsListeners.add(heard::add);
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();

        bar.dispatchApplyWindowInsets(insets);
        // by default the status bar inset is dropped
        assertEquals(List.of(10, 0, 30, 40), padding(bar));
        assertEquals(20, heard.get(0).getSystemWindowInsetTop());

        bar.setAllowStatusBarPadding(true);
        // Allowing the status bar while turning off only the bottom navigation padding gives left
        // 10, top 20, right 30 and bottom 0.
        bar.setAllowNavigationBarPaddingBottom(false);
        bar.dispatchApplyWindowInsets(insets);
        assertEquals(List.of(10, 20, 30, 0), padding(bar));
        // Turning navigation padding off entirely also drops the left and right insets, leaving
        // only the top 20.
        bar.setAllowNavigationBarPadding(false);
        bar.dispatchApplyWindowInsets(insets);
        assertEquals(List.of(0, 20, 0, 0), padding(bar));
    }

    private static List<Integer> padding(android.view.View v) {
        return List.of(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
    }

    @Test
    public void customWebViewBuildsAndKeepsActionModeCallbacksFromThrowing() {
        // Loading data confirms that the constructor builds a usable view.
        new CustomWebView(activity, null).loadData("<p>x</p>", "text/html", "utf-8");
        ActionMode.Callback failing = new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { throw new IllegalStateException(); }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { throw new IllegalStateException(); }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { throw new IllegalStateException(); }
            public void onDestroyActionMode(ActionMode m) { throw new IllegalStateException(); }
        };
        // Each wrapped call catches the inner exception and returns a fixed result instead: true
        // for create and item click, false for prepare, and nothing thrown from destroy.
        CustomWebView.SafeActionModeCallback safe = new CustomWebView.SafeActionModeCallback(failing);
        assertTrue(safe.onCreateActionMode(null, null));
        assertFalse(safe.onPrepareActionMode(null, null));
        assertTrue(safe.onActionItemClicked(null, null));
        safe.onDestroyActionMode(null);
    }

    @Test
    public void floatingSelectionModeAsksTheCallerForTheSelectionRectangle() {
        CustomWebView web = new CustomWebView(activity, null);
        // The web view is placed in the activity so that startActionMode runs inside a window.
        activity.setContentView(web);
        List<String> asked = new ArrayList<>();
        // A Callback2 is needed because only it has onGetContentRect, which a floating mode calls
        // to place itself on screen.
        ActionMode mode = web.startActionMode(new ActionMode.Callback2() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { }
            public void onGetContentRect(ActionMode m, android.view.View view, android.graphics.Rect outRect) {
                asked.add("selection");
            }
        }, ActionMode.TYPE_FLOATING);
        assertEquals(ActionMode.TYPE_FLOATING, mode.getType());
        assertFalse("the selection rectangle is asked for", asked.isEmpty());
    }
}
