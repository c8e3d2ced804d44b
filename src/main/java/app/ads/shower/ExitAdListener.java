/*
 * Listens to the exit interstitial for ExitShower. When the ad opens, it replaces any progress
 * dialog with a new one, shown only if the activity is still live. When the ad closes, it posts a
 * DelayedExitTask on the owner's handler for 2 seconds, which ends the exit.
 */
package app.ads.shower;

import android.app.Activity;

import ad.agent.AdStateListener;
import app.ui.dialog.ProgressDialog;
import com.ijoysoft.appwall.R;

// 退出sdk广告回调
public class ExitAdListener implements AdStateListener {
    public final ExitShower owner;

    public ExitAdListener(ExitShower owner) {
        this.owner = owner;
    }

    @Override
    public void onOpened() {
        Activity activity = owner.activity;
        ProgressDialog.dismissProgress();
        ProgressDialog.current = new ProgressDialog(activity, R.layout.layout_progress_dialog, true);
        if (activity != null && !activity.isFinishing()) {
            ProgressDialog.current.show();
        }
    }

    @Override
    public void onUsed() {
    }

    @Override
    public void onClosed() {
        owner.handler.postDelayed(new DelayedExitTask(this), 2000);
    }

    @Override
    public void onLoaded(boolean succeed) {
    }
}
