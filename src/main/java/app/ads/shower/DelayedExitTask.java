package app.ads.shower;

import app.ui.dialog.ProgressDialog;

import java.util.Objects;

public final class DelayedExitTask implements Runnable {

        public final ExitAdListener listener;

        @Override
        public final void run() {
                ExitAdListener exitAdListener = this.listener;
                Objects.requireNonNull(exitAdListener);
                ProgressDialog.dismissProgress();
                exitAdListener.owner.exitTask.run();
        }

                public DelayedExitTask(ExitAdListener exitAdListener){
                                listener = exitAdListener;
                        }
        }
