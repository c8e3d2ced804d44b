/*
 * Tests the gift database rules and the XML parser against a real SQLite file through
 * GiftDBManager. They cover how parseGifts maps tags and stops at an error, and how queryGifts
 * filters by version and fills in index, cache, install and type text. They also check how flags
 * and counters are written and how onUpgrade brings each older appwall.db schema up to date.
 * GiftTests.start gives each test a fresh application, and rows turns a query into its fields
 * joined by "|", with each row ending in ";".
 */
package app.gift.db;

import static app.gift.load.GiftTests.BASE;
import static app.gift.load.GiftTests.gift;
import static app.gift.load.GiftTests.rows;
import static org.junit.Assert.*;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.ads.GiftUtils;
import app.ads.gift.util.GiftPathUtils;
import app.gift.load.GiftTests;
import app.util.FileUtil;
import gift.core.GiftEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftRulesTest {
    Application app;
    GiftDBManager db;

    @Before
    public void setUp() {
        app = GiftTests.start();
        db = GiftDBManager.getInstance();
    }

    @Test
    public void parseGiftsReadsEachTagAndKeepsWhatWasReadBeforeAnError() {
        // "B/" is put in front of the icon and poster paths, "&s" is added to the market URL, "v9"
        // becomes the version, and index is the position in the file.
        List<GiftEntity> gifts = GiftUtils.parseGifts(GiftTests.XML, "B/", "&s", "v9");
        GiftEntity one = gifts.get(0);
        assertEquals("One|First|B/icons/one.png|B/posters/one.png|market://details?id=com.example.one&s|com.example.one|music|all|v9|0",
                String.join("|", one.title, one.description, one.thumbUrl, one.posterUrl, one.marketUrl, one.packageName, one.appType,
                        one.showTarget, one.version, "" + one.index));
        assertEquals(1, gifts.get(1).index);
        // The second gift has no showTarget tag, so the field stays null.
        assertNull(gifts.get(1).showTarget);

        // The nested element inside the second title stops parsing: the first gift and the partly
        // read second one are kept, the second without its packageName, and the third is never
        // reached.
        gifts = GiftUtils.parseGifts("<g><gift><packageName>a</packageName></gift><gift><title><b/></title>"
                + "<packageName>c</packageName></gift><gift/></g>", "", "", "v");
        assertEquals(2, gifts.size());
        assertEquals("a", gifts.get(0).packageName);
        assertNull(gifts.get(1).packageName);
        assertTrue(GiftUtils.parseGifts(null, "", "", "v").isEmpty());
    }

    static void cache(String url) {
        // An empty file at the cache path is enough for queryGifts to report that URL as cached.
        FileUtil.createFile(GiftPathUtils.getCachePath(url), false);
    }

    @Test
    public void queryGiftsFiltersTheVersionAndSetsIndexFlagsAndTypeTexts() {
        GiftEntity music = gift("m", "v", 4);
        music.appType = "music";
        music.posterUrl = BASE + "p.png";
        GiftEntity plain = gift("p", "v", 7);
        plain.appType = "unknown";
        plain.posterUrl = BASE + "q.png";
        cache(music.thumbUrl);
        cache(music.posterUrl);
        // Only the gift with version "w" is filtered out; the rest are saved in an order that
        // differs from their stored index.
        db.saveGifts(Arrays.asList(gift(app.getPackageName(), "v", 9), plain, music, gift("o", "w", 1)), false, false);

        List<GiftEntity> gifts = db.queryGifts(app, "v");
        // The results are ordered by stored index (4, 7, 9) and renumbered 0 to 2; the known type
        // "music" replaces the title, while "unknown" keeps the saved title and description.
        assertEquals("[GiftEntity{index=0, title='Music'}, GiftEntity{index=1, title='T p'}, GiftEntity{index=2, title='T "
                + app.getPackageName() + "'}]", gifts.toString());
        GiftEntity m = gifts.get(0), p = gifts.get(1);
        assertTrue(m.description, m.description.contains("Music"));
        assertEquals("D p", p.description);
        // The cache flags come from files on disk, and installed is true only for the running
        // app's own package.
        assertTrue(m.iconCached && m.posterCached && !m.installed);
        assertFalse(p.iconCached || p.posterCached || p.installed);
        assertTrue("installed", gifts.get(2).installed);
    }

    @Test
    public void markPackagesSetsFlagsAndCountersAreWrittenByType() {
        GiftEntity a = gift("a", "v", 0), b = gift("b", "v", 1);
        db.saveGifts(Arrays.asList(a, b), false, false);
        // The first list sets clicked and the second sets submitted; "n" has no row yet, so it is
        // inserted with a null version.
        db.markPackages(Arrays.asList("a", "n"), Collections.singletonList("a"));
        a.rateCount = 5;
        // A counter write stores the value the entity holds rather than adding 1: rateCount 5
        // becomes r_count 5.
        db.incrementCounter(a, new GiftCounterUpdate("rate"));
        a.bannerCount = 2;
        b.bannerCount = 3;
        db.incrementCounters(Arrays.asList(a, b), new GiftCounterUpdate("banner"));
        b.interstitialCount = 4;
        // The type "unknown" changes none of the queried columns, and the empty list writes
        // nothing.
        db.incrementCounter(b, new GiftCounterUpdate("unknown"));
        db.incrementCounters(Collections.<GiftEntity>emptyList(), new GiftCounterUpdate("rate"));
        assertEquals("a|1|1|5|2|v;b|0|0|0|3|v;n|1|0|0|0|null;",
                rows("select package, clicked, submitted, r_count, b_count, version from gift order by package"));
    }

    @Test
    public void onUpgradeFromEachOldVersionKeepsRowsAndAddsColumns() {
        // i = 0: version 1; i = 1: version 1 that already has "type"; then versions 2 to 5
        for (int i = 0; i < 6; i++) {
            // i runs 0 to 5, which gives schema versions 1, 1, 2, 3, 4 and 5.
            int version = Math.max(1, i);
            File file = app.getDatabasePath("appwall.db");
            SQLiteDatabase.deleteDatabase(file);
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            old.execSQL("CREATE TABLE gift (_id INTEGER PRIMARY KEY AUTOINCREMENT, _index INTEGER DEFAULT 0,"
                    + " package TEXT UNIQUE NOT NULL, title TEXT, details TEXT, icon TEXT, url TEXT, poster TEXT,"
                    + " clicked INTEGER DEFAULT 0, submitted INTEGER DEFAULT 0, r_count INTEGER DEFAULT 0,"
                    + " d_count INTEGER DEFAULT 0, l_count INTEGER DEFAULT 0, version TEXT"
                    + (i >= 1 ? ", type TEXT" : "") + (version >= 4 ? ", s_count INTEGER, i_count INTEGER" : "")
                    + (version >= 5 ? ", b_count INTEGER" : "") + ")");
            old.execSQL("CREATE TABLE gift_strings (s TEXT)");
            old.execSQL("INSERT INTO gift (package, version, clicked) VALUES ('a', 'v', 2)");
            old.setVersion(version);
            old.close();

            // Nulling the instance makes getInstance open the old file again and run the upgrade
            // on it.
            GiftDBManager.instance = null;
            db = GiftDBManager.getInstance();
            assertEquals("from " + i, 2, db.queryGifts(app, "v").get(0).clicked);
            // From every starting point the table ends with 19 columns; gift_strings survives only
            // when the starting version is 4 or higher. The row's clicked value of 2 is kept
            // throughout.
            assertEquals("from " + i, "19|" + (version >= 4 ? 1 : 0) + ";", rows("select (select count(*) from pragma_table_info('gift')),"
                    + " (select count(*) from sqlite_master where name = 'gift_strings')"));
        }
    }
}
