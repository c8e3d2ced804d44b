/*
 * Runnable that shows an already built Toast when run, so the showing can be posted to a Handler.
 */
package app.util;

import android.widget.Toast;

public class ToastShowTask implements Runnable {
    public final Toast toast;
    public ToastShowTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}
