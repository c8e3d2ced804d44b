/*
 * A single-method callback that the rate dialog asks for its body view, passing whether the screen
 * is landscape.
 */
package app.ui.dialog.content;

import android.view.View;

/**
 * Supplies the body of a RateDialog. Called on every configuration change, so each call builds
 * fresh views; null hides the dialog's main view.
 */
public interface ContentProvider {
    View createContentView(boolean landscape);
}
