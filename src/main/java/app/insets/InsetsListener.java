/*
 * Callback handed window insets when a layout applies them, as TranslucentBarLinearLayout does.
 */
package app.insets;

import android.view.WindowInsets;

public interface InsetsListener {

    void onApplyInsets(WindowInsets insets);
}
