/*
 * Reference-counts one SQLiteDatabase from the helper. Both methods are synchronized, so the count
 * and the open handle always change together.
 */
package app.util.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one open database among callers. Each getDatabase() must be paired with one release();
 * the database is closed when the last holder releases it.
 */
public class DbStore {

    public final SQLiteOpenHelper helper;
    public int openCount;
    public SQLiteDatabase database;

    public DbStore(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * May return null when the helper cannot open its file (CountryDbHelper); callers catch the
     * error that follows.
     */
    public synchronized SQLiteDatabase getDatabase() {
        openCount++;
        // A database that was closed elsewhere is reopened on the next get rather than handed out
        // closed.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void release() {
        // Releases beyond the number of gets leave the count at zero.
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
