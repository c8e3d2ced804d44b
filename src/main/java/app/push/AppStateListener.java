/*
 * Watches the started-activity count and, on a change from 0 to 1 (app entering the foreground),
 * stamps the push time and reschedules push work.
 */
package app.push;

import app.util.ActivityLifecycle;

import java.util.Objects;

public class AppStateListener implements ActivityLifecycle.StartedCountListener {
    public int state = 0;

    @Override
    public void onCountChanged(int count) {
        if (state == 0) {
            if (count == 1) {//进入前台
                PushManager.getInstance().recordLastTime();
                PushManager.getInstance().scheduleWork();
            }
        } else if (state == 1) {
            if (count == 0) {//进入后台
                Objects.requireNonNull(PushManager.getInstance());
            }
        }
        state = count;
    }
}
