/*
 * Callback contract for posting a notification from PushOptions; PushNotifier implements it.
 */
package app.push;

import android.content.Context;

public interface PushSender {

    void sendNotification(Context context, PushOptions options);
}
