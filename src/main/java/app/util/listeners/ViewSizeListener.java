/*
 * Callback given a view with its new width w and height h.
 */
package app.util.listeners;

import android.view.View;

public interface ViewSizeListener {
    void onViewSizeChanged(View v, int w, int h);
}
