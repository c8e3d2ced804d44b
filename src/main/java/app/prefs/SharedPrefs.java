/*
 * Reads and writes one named SharedPreferences file through the application context held by
 * ActivityLifecycle. The preferences are looked up again on every call. When no application
 * context is available, reads return the caller's default and writes do nothing. applyChanges
 * batches removals and puts into one editor and writes it once with apply().
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.ActivityLifecycle;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPrefs {

    public final PrefsFile file;

    public SharedPrefs(String fileName) {
        file = new PrefsFile(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns null until ActivityLifecycle has an application, so every caller below must handle
     * null.
     */
    public SharedPreferences getPreferences() {
        Context context = ActivityLifecycle.getInstance().application;
        return context != null ? context.getSharedPreferences(file.fileName, Context.MODE_PRIVATE) : null;
    }

    /**
     * Falls back to defValue both when the key is absent and when no preferences are reachable.
     */
    public int getInt(String name, int defValue) {
        SharedPreferences prefs = getPreferences();
        return prefs == null ? defValue : prefs.getInt(name, defValue);
    }

    public String getString(String name, String defValue) {
        SharedPreferences prefs = getPreferences();
        return prefs == null ? defValue : prefs.getString(name, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void applyChanges(Map<String, Object> put, List<String> remove) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        String key;
        boolean apply = false;
        // Only keys that are present are removed. A remove list made only of absent keys leaves
        // apply false, and nothing is written.
        if (remove != null && remove.size() > 0) {
            for (String k : remove) {
                key = k;
                if (prefs.contains(key)) {
                    editor.remove(key);
                    apply = true;
                }
            }
        }
        // A non-empty put map sets apply even if no value has a supported type. Values of other
        // types, including null, are skipped silently. Under the Editor contract removals are done
        // before puts, so a key in both lists ends up with the new value.
        if (put != null && put.size() > 0) {
            apply = true;
            for (Map.Entry<String, Object> entry : put.entrySet()) {
                if (entry.getValue() instanceof Integer) {
                    editor.putInt(entry.getKey(), (Integer) entry.getValue());
                } else if (entry.getValue() instanceof Boolean) {
                    editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                } else if (entry.getValue() instanceof String) {
                    editor.putString(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof Float) {
                    editor.putFloat(entry.getKey(), (Float) entry.getValue());
                } else if (entry.getValue() instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) entry.getValue());
                } else if (entry.getValue() instanceof Set) {
                    // putStringSet expects the set to hold strings.
                    editor.putStringSet(entry.getKey(), (Set) entry.getValue());
                }
            }
        }
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        if (apply) {
            editor.apply();
        }
    }
}
