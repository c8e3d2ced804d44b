/*
 * Opens a prebuilt SQLite database shipped in the app assets. Before either open call, the asset
 * is copied to the app's database path if no file exists there. onCreate and onUpgrade do nothing,
 * so the schema comes entirely from the copied file, and version 1 leads to no migration. If the
 * copy fails, both getters return null instead of a database, so callers must check for null.
 */
package app.country;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.GiftUtils;
import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CountryDbHelper extends SQLiteOpenHelper {
    public Context context;

    public CountryDbHelper(Context context) {
        // One name serves as the helper's database name, the on-disk path and the asset name; the
        // copy relies on this to put the file where the superclass opens it.
        super(context, "country_v2.db", null, 1);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The copy must come before the superclass call. Otherwise the superclass would create an
        // empty database file, and since the check only tests whether the file exists, the asset
        // would never be copied.
        boolean success = copyDatabaseIfMissing();
        return success ? super.getReadableDatabase() : null;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        boolean success = copyDatabaseIfMissing();
        return success ? super.getWritableDatabase() : null;
    }

    /**
     * Copies the bundled database from the assets when it is not on disk yet.
     *
     * @return false if the copy failed
     */
    public final boolean copyDatabaseIfMissing() {
        // Only existence is checked, so an existing file is kept whatever its contents.
        File dbFile = context.getDatabasePath("country_v2.db");
        if (!dbFile.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open("country_v2.db");
                fos = new FileOutputStream(dbFile);
                if (is != null) {
                    // Copies in 4096-byte chunks and writes only the i bytes each read returned;
                    // read gives -1 at end of stream.
                    byte[] buf = new byte[4096];
                    int i;
                    while (true) {
                        i = is.read(buf);
                        if (i == -1) {
                            break;
                        }
                        fos.write(buf, 0, i);
                    }
                    fos.flush();
                }
                // Reached only after the whole stream is copied; any exception is logged, drops the
                // partly written file and ends in false.
                return true;
            } catch (Exception e) {
                Logger.logError("CountryDBHelper", e);
                // Removing the partial file lets the next open try the copy again instead of
                // opening a truncated database.
                dbFile.delete();
            } finally {
                // Both streams are closed on success and on failure; either may still be null if
                // opening failed.
                GiftUtils.closeQuietly(is);
                GiftUtils.closeQuietly(fos);
            }
            return false;
        }
        return true;
    }
}
