/*
 * When posted, reads the dialog's callback at run time and runs it unless it is null.
 */
package app.ui.dialog;

public final class DismissRunnable implements Runnable {
    public final RateDialog dialog;

    public DismissRunnable(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    public final void run() {
        if (this.dialog.callback != null) {
            this.dialog.callback.run();
        }
    }
}
