/*
 * Defines the single gift table of the appwall.db database at schema version 6 and brings older
 * databases up to it. onCreate builds the full current schema for a fresh database, while
 * onUpgrade applies each missing step in order, so a version 1 database runs all four blocks.
 */
package app.gift.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.GiftUtils;

public class GiftDBOpenHelper extends SQLiteOpenHelper {

    public GiftDBOpenHelper(Context context) {
        // Raising this number triggers onUpgrade on existing databases; each new column then needs
        // both an onCreate entry and an upgrade step.
        super(context, "appwall.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS gift (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "_index INTEGER DEFAULT 0," +
                "package TEXT UNIQUE NOT NULL, " +
                "title TEXT, " +
                "details TEXT, " +
                "icon TEXT, " +
                "url TEXT, " +
                "poster TEXT, " +
                "clicked INTEGER DEFAULT 0, " +
                "submitted INTEGER DEFAULT 0, " +
                "r_count INTEGER DEFAULT 0, " +
                "d_count INTEGER DEFAULT 0, " +
                "l_count INTEGER DEFAULT 0, " +
                "s_count INTEGER DEFAULT 0, " +
                "i_count INTEGER DEFAULT 0, " +
                "b_count INTEGER DEFAULT 0, " +
                "version TEXT, " +
                "type TEXT, " +
                "target TEXT " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            try {
                // Only this step catches its error, so a failure to add type is logged and the
                // later steps still run.
                db.execSQL("ALTER TABLE gift ADD type text");
            } catch (SQLException e) {
                GiftUtils.logError("GiftDBOpenHelper", e);
            }
        }

        if (oldVersion < 4) {
            db.execSQL("DROP TABLE IF EXISTS gift_strings");
            db.execSQL("ALTER TABLE gift ADD s_count INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE gift ADD i_count INTEGER DEFAULT 0");
        }

        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE gift ADD b_count INTEGER DEFAULT 0");
        }

        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE gift ADD target TEXT");
        }
    }
}
