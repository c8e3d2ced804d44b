/*
 * After an AdRateDialog closes, acts only when exit is true and a listener is set. It casts the
 * listener to ExitCallback. If that callback holds an agent, it attaches an ExitAdListener for the
 * shower and shows the agent on the shower's activity; otherwise it runs the shower's exitTask.
 */
package app.ui.dialog;

import ad.agent.BaseAdAgent;
import app.ads.shower.ExitAdListener;
import app.ads.shower.ExitCallback;
import app.ads.shower.ExitShower;

public final class ResultRunnable implements Runnable {
    public final AdRateDialog dialog;
    public final boolean rated;
    public final boolean exit;

    @Override
    public final void run() {
        AdRateDialog.Listener listener = dialog.listener;
        if (listener != null) {
            // Any Listener that is not an ExitCallback throws ClassCastException here.
            ExitCallback exitCallback = (ExitCallback) listener;
            ExitShower shower = exitCallback.shower;
            BaseAdAgent agent = exitCallback.agent;
            if (exit) {
                if (agent != null) {
                    agent.addListener(new ExitAdListener(shower));
                    agent.show(shower.activity);
                    // When an agent is shown, exitTask is not run from here.
                    return;
                }
                shower.exitTask.run();
            }
        }
    }

    public ResultRunnable(AdRateDialog adRateDialog, boolean rated,
            boolean exit) {
        this.dialog = adRateDialog;
        this.rated = rated;
        this.exit = exit;
    }
}
