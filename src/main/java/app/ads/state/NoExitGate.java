/*
 * A ShowGuard that blocks showing for every activity.
 */
package app.ads.state;

import android.app.Activity;

import ad.agent.ShowGuard;

public class NoExitGate implements ShowGuard {
    @Override
    public boolean canShow(Activity activityContext) {
        return false;
    }
}
