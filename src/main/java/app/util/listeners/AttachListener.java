/*
 * Callback for a view being attached to or detached from its window.
 */
package app.util.listeners;

import android.view.View;

public interface AttachListener {
    /**
     * attached is true once the view is attached to a window, false just before it is detached.
     */
    void onAttachChanged(View v, boolean attached);
}
