package app.util.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Reference-counted opener of one SQLiteOpenHelper: each getDatabase() must be paired with a
 * release(), and the database is closed when the last user releases it.
 */
public class DbStore {

    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;
    public int count;

    public DbStore(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (count++ == 0 || database == null) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void release() {
        if (count > 0 && --count == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
