/*
 * WebView that shields action modes from exceptions thrown by the callbacks it is handed, logging
 * them and returning fixed fallback results. Each startActionMode entry point wraps the caller's
 * callback before passing it to WebView. The typed entry points use SafeActionModeCallback2, which
 * delegates to an inner SafeActionModeCallback and also forwards the content rectangle. From
 * LOLLIPOP up to but not including M, the view is built on a configuration context.
 */
package com.lb.library.web;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import app.util.Logger;

/**
 * WebView that wraps every action mode callback in SafeActionModeCallback, across all four
 * startActionMode entry points (through SafeActionModeCallback2 for the two typed ones).
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context, AttributeSet attrs) {
        // From LOLLIPOP up to but not including M, the WebView gets a context made by
        // createConfigurationContext with an empty Configuration instead of the caller's context.
        // Other versions use the given context directly.
        super(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                context.createConfigurationContext(new Configuration()) : context, attrs);
    }
  @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // A null callback is still wrapped; the wrapper then returns its fallback values.
        return super.startActionMode(new SafeActionModeCallback(callback));
    }
    @Override
      public ActionMode startActionMode(ActionMode.Callback callback, int type) {
          return super.startActionMode(new SafeActionModeCallback2(callback), type);
      }
    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
        return super.startActionModeForChild(originalView, new SafeActionModeCallback(callback));
    }
    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback, int type) {
        return super.startActionModeForChild(originalView, new SafeActionModeCallback2(callback), type);
    }
     /**
      * Each method catches any Exception from the wrapped callback and logs it under one tag. It
      * then falls back to true for create and item clicks, false for prepare, and nothing for
      * destroy.
      */
     public static class SafeActionModeCallback implements ActionMode.Callback {

         public ActionMode.Callback wrappedCallback;


         public SafeActionModeCallback(ActionMode.Callback callback) {
             this.wrappedCallback = callback;
         }

         @Override
         public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
             if (wrappedCallback != null) {
                 try {
                     // Returning true after a failure reports the click as handled.
                     return wrappedCallback.onActionItemClicked(mode, item);
                 } catch (Exception e) {
                     Logger.logError("CustomActionCallBack", e);
                 }
             }
             return true;
         }

         @Override
         public boolean onCreateActionMode(ActionMode mode, Menu menu) {
             if (wrappedCallback != null) {
                 try {
                     return wrappedCallback.onCreateActionMode(mode, menu);
                 } catch (Exception e) {
                     Logger.logError("CustomActionCallBack", e);
                 }
             }
             // True keeps the action mode going even when creation failed or there is no callback;
             // false would abort entering the mode.
             return true;
         }

         @Override
         public void onDestroyActionMode(ActionMode mode) {
             if (wrappedCallback != null) {
                 try {
                     // Destroy returns nothing, so a failure here is only logged.
                     wrappedCallback.onDestroyActionMode(mode);
                 } catch (Exception e) {
                     Logger.logError("CustomActionCallBack", e);
                 }
             }
         }

         @Override
         public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
             if (wrappedCallback != null) {
                 try {
                     return wrappedCallback.onPrepareActionMode(mode, menu);
                 } catch (Exception e) {
                     Logger.logError("CustomActionCallBack", e);
                 }
             }
             // False reports that the menu was not updated.
             return false;
         }
     }

     /**
      * For the typed entry points, which exist from API 23: a floating action mode asks a Callback2
      * for the selection's rectangle, so that is forwarded too; the rest goes through
      * SafeActionModeCallback.
      */
     public static class SafeActionModeCallback2 extends ActionMode.Callback2 {

         /**
          * The exception-guarding wrapper; the four standard callbacks are forwarded to it
          * unchanged.
          */
         public final SafeActionModeCallback safe;

         public SafeActionModeCallback2(ActionMode.Callback callback) {
             this.safe = new SafeActionModeCallback(callback);
         }

         @Override
         public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
             return safe.onActionItemClicked(mode, item);
         }

         @Override
         public boolean onCreateActionMode(ActionMode mode, Menu menu) {
             return safe.onCreateActionMode(mode, menu);
         }

         @Override
         public void onDestroyActionMode(ActionMode mode) {
             safe.onDestroyActionMode(mode);
         }

         @Override
         public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
             return safe.onPrepareActionMode(mode, menu);
         }

         @Override
         public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
             // Only a wrapped Callback2 can report its own content rectangle. Otherwise the
             // default Callback2 behaviour sets outRect to the view's bounds, so a 300 by 50 view
             // gives (0, 0, 300, 50).
             if (safe.wrappedCallback instanceof ActionMode.Callback2) {
                 ((ActionMode.Callback2) safe.wrappedCallback).onGetContentRect(mode, view, outRect);
             } else {
                 super.onGetContentRect(mode, view, outRect);
             }
         }
     }
}
