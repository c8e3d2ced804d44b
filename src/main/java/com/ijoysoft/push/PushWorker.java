/*
 * Sends one notification each time doWork runs, reading the options from the PushManager
 * singleton; without options it does nothing and reports false.
 */
package com.ijoysoft.push;

import android.content.Context;

import app.push.PushManager;
import app.push.PushNotifier;
import app.push.PushOptions;

/**
 * The delayed work PushManager schedules: when it runs, one push notification is sent with the
 * options given to PushManager.initialize in this process.
 */
public class PushWorker {

    public final Context context;

    public PushWorker(Context context) {
        this.context = context;
    }

    public boolean doWork() {
        PushOptions options = PushManager.getInstance().config;
        // config is null until PushManager has been initialized in this process, and then no
        // notification is sent.
        if (options == null) return false;
        (options.notifier != null ? options.notifier : new PushNotifier()).sendNotification(context, options);
        return true;
    }
}
