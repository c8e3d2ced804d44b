/*
 * Shows a dialog with a layout the caller picks, which cannot be cancelled and can be stretched
 * over the whole screen with no dim. The static current holds one instance. dismissProgress closes
 * that instance and clears the reference, and the dialog's own dismiss listener calls
 * dismissProgress too.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import app.util.Logger;

public class ProgressDialog extends Dialog implements DialogInterface.OnDismissListener {
    public static ProgressDialog current;

    public static void dismissProgress() {
        try {
            if (current != null)
                current.dismiss();
        } catch (Exception ex) {
            // A failed dismiss is only logged.
            Logger.logError("CustomProgressDialog", ex);
        }
        // This runs after the catch, so current is reset even when dismiss throws.
        current = null;
    }

    public ProgressDialog(Context context, int layout, boolean transparent) {
        super(context, R.style.DialogNoTitle);
        setContentView(layout);
        if (transparent) {
            // Full size, centred and with zero dim, the window covers the screen without darkening
            // what is behind it.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            getWindow().setAttributes(params);
        }
        // Neither back nor a touch outside closes it; only a dismiss call does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissProgress();
    }
}
