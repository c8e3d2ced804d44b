/*
 * Holds the name of a shared-preferences file used by SharedPrefs.
 */
package app.prefs;

public class PrefsFile {
    public final String fileName;

    public PrefsFile(String name, int mode) {
        fileName = name;
    }
}
