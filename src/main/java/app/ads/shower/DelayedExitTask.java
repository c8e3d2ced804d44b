/*
 * Runs after ExitAdListener's 2-second delay once the exit ad closes: dismisses the progress
 * dialog, then runs the owning ExitShower's exitTask.
 */
package app.ads.shower;

import app.ui.dialog.ProgressDialog;

public final class DelayedExitTask implements Runnable {

        public final ExitAdListener listener;

        @Override
        public final void run() {
                ProgressDialog.dismissProgress();
                listener.owner.exitTask.run();
        }

                public DelayedExitTask(ExitAdListener exitAdListener){
                                listener = exitAdListener;
                        }
        }
