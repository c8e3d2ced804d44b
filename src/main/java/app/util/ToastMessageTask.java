/*
 * Runnable that carries a context, a duration and a message so a toast can be shown later, such as
 * after being posted to another thread. It does this by passing them to GiftUtils.showToastNow.
 */
package app.util;

import android.content.Context;

import app.ads.GiftUtils;

public class ToastMessageTask implements Runnable {
    public final Context context;
    public final int duration;
    public final CharSequence message;

    public ToastMessageTask(Context context, int duration, CharSequence message) {
        this.context = context;
        this.duration = duration;
        this.message = message;
    }

    @Override
    public void run() {
        GiftUtils.showToastNow(context, duration, message);
    }
}
