/*
 * Reads and writes ad settings in a shared preferences store named preference_advertisement,
 * created once on first use. Every accessor goes through getPreferences, which builds the helper
 * under a class lock. When the underlying SharedPreferences is null, the rate and first-start
 * getters return true, the open count returns 0, isBannerEnabled returns its default and the
 * setters do nothing.
 */
package ad.prefs;

import android.content.SharedPreferences;

import app.util.ValueUtil;
import app.prefs.SharedPrefs;

import java.util.Arrays;

public class AdPrefs {
    public static int cachedIndex = -1;
    /**
     * Volatile so the double-checked lock in getPreferences never hands another thread a helper
     * that is only partly set up.
     */
    public static volatile SharedPrefs prefsHelper;

    public static boolean isRateAdEnabled() {
        SharedPreferences prefs = getPreferences().getPreferences();
        return prefs == null || prefs.getBoolean("preference_key_adv_rate", true);
    }

    public static int getAppOpenCount() {
        SharedPreferences prefs = getPreferences().getPreferences();
        return prefs == null ? 0 : prefs.getInt("app_open_count", 0);
    }

    /**
     * A stored banner_<key> string is split on runs of non-digits and each number is compared with
     * value; for example, a stored "3,7" gives true for value 7 and false for value 5.
     */
    public static boolean isBannerEnabled(String key, int value, boolean defaultEnabled) {
        String bannerKey = "banner_" + key;
        SharedPrefs helper = getPreferences();
        SharedPreferences prefs = helper.getPreferences();
        if (prefs != null && prefs.contains(bannerKey)) {
            String stored = helper.getString(bannerKey, null);
            if (stored != null) {
                for (String part : stored.split("\\D+")) {
                    if (value == ValueUtil.parseIntOrDefault(part, -1)) {
                        return true;
                    }
                }
            }
            // Once the key exists, a null string or a failed match gives false, and defaultEnabled
            // is ignored.
            return false;
        }
        // defaultEnabled applies only when the key is absent or the store is null.
        return defaultEnabled;
    }

    public static SharedPrefs getPreferences() {
        if (prefsHelper == null) {
            synchronized (AdPrefs.class) {
                if (prefsHelper == null) {
                    SharedPrefs helper = new SharedPrefs("preference_advertisement");
                    helper.applyChanges(null,
                            Arrays.asList("preference_key_adv_rate_again",
                                    "preference_key_rate_dialog_count",
                                    "rate_reset_count"));
                    // Assigned only after applyChanges has run, so readers never see an
                    // unconfigured helper.
                    prefsHelper = helper;
                }
            }
        }
        return prefsHelper;
    }

    public static boolean isFirstStart() {
        SharedPreferences prefs = getPreferences().getPreferences();
        return prefs == null || prefs.getBoolean("preference_key_adv_first_start", true);
    }

    public static void setRateAdEnabled(boolean enabled) {
        SharedPreferences prefs = getPreferences().getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean("preference_key_adv_rate", enabled).apply();
        }
    }

    public static void setFirstStart(boolean firstStart) {
        SharedPreferences prefs = getPreferences().getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean("preference_key_adv_first_start", firstStart).apply();
        }
    }

    /**
     * Type and name are joined with no separator; for example, "banner" and "main" give key
     * interval_bannermain.
     */
    public static int getInterval(String type, String name, int defaultInterval) {
        return getPreferences().getInt("interval_" + type + name, defaultInterval);
    }
}
