/*
 * Error logging gated by the static debug switch, plus a flag fixed once when the class loads.
 */
package app.util;

import android.os.Environment;
import android.util.Log;

import app.ads.GiftUtils;

public class Logger {

    public static boolean debug = false;

    public static final boolean inCompany;

    /**
     * Logs the full stack trace text only when debug is true; otherwise the error is dropped.
     */
    public static void logError(String tag, Throwable throwable) {
        if (debug) {
            Log.e(tag, GiftUtils.getStackTraceText(throwable));
        }
    }

    static {
        // inCompany is true only if a marker file exists on external storage. Any failure while
        // checking leaves it false.
        boolean flag = false;
        try {
            flag = FileUtil.exists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.vendordata/.isInCompany");
        } catch (Exception e) {
        }
        inCompany = flag;
    }

}
