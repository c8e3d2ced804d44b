/*
 * Base of the dialog bodies: it keeps the activity that each subclass uses as the context for
 * building its views.
 */
package app.ads.dialog.content;

import android.app.Activity;

import app.ui.dialog.content.ContentProvider;

/**
 * Body of the exit RateDialog, built for the activity that shows it.
 */
public abstract class DialogContent implements ContentProvider {
    public final Activity activity;

    public DialogContent(Activity activity) {
        this.activity = activity;
    }
}
