/*
 * Handler that forwards messages to another Handler's handleMessage and swallows any Exception
 * thrown during dispatch.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

public class SafeHandler extends Handler {

    public Handler target;

    public SafeHandler(Handler target) {
        this.target = target;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Exceptions from callbacks or the target are dropped here rather than propagating to the
        // looper.
        try {
            super.dispatchMessage(msg);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        target.handleMessage(msg);
    }
}
