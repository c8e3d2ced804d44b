/*
 * Keeps at most one spinner dialog in the static current field. show always clears the previous
 * dialog first, and dismiss empties the field before closing the dialog.
 */
package app.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One process-wide loading dialog: a spinner over the given activity until dismiss() is called.
 * Showing a new one dismisses the previous one.
 */
public class LoadingDialogs {

    public static Dialog current;

    public static void show(Activity activity) {
        dismiss();
        // A null or finishing activity gets no dialog, but the old dialog has already been
        // dismissed.
        if (activity == null || activity.isFinishing()) return;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the spinner visible.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        current = dialog;
        dialog.show();
    }

    public static void dismiss() {
        Dialog dialog = current;
        // The field is cleared even when the dialog is no longer showing.
        current = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
