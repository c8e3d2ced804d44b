package app.ui.dialog;

import java.util.Objects;

import ad.agent.BaseAdAgent;
import app.ads.shower.ExitAdListener;
import app.ads.shower.ExitCallback;
import app.ads.shower.ExitShower;

public final class ResultRunnable implements Runnable {
    public final AdRateDialog dialog;
    public final boolean rated;
    public final boolean exit;

    @Override // java.lang.Runnable
    public final void run() {
        AdRateDialog adRateDialog = this.dialog;
        boolean exit = this.exit;
        AdRateDialog.Listener listener = adRateDialog.listener;
        if (listener != null) {
            // A listener that is not an ExitCallback throws ClassCastException here.
            ExitCallback exitCallback = (ExitCallback) listener;
            ExitShower shower = exitCallback.shower;
            BaseAdAgent baseAdAgent = exitCallback.agent;
            Objects.requireNonNull(shower);
            if (exit) {
                // When an ad agent exists, the exit task is not run here; it runs directly only
                // without one.
                if (baseAdAgent != null) {
                    baseAdAgent.addListener(new ExitAdListener(shower));
                    baseAdAgent.show(shower.activity);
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
