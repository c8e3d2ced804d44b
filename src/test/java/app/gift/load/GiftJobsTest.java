/*
 * Runs the gift loading jobs end to end against a local HttpServer started by GiftTests.serve. The
 * cases are the start-up load from the database, the network load that merges server XML with
 * stored rows, a failing server that leaves the cache alone, consuming a gift, image loading from
 * memory, disk or network, and moving old preferences into the database. listen registers
 * listeners that write "start", "load" and "refresh" into events, so a test can assert the order
 * of the callbacks. await polls until background work meets a condition, and hits records each
 * path the server received.
 */
package app.gift.load;

import static app.gift.load.GiftTests.BASE;
import static app.gift.load.GiftTests.await;
import static app.gift.load.GiftTests.gift;
import static app.gift.load.GiftTests.hits;
import static app.gift.load.GiftTests.png;
import static app.gift.load.GiftTests.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import app.ads.GiftUtils;
import app.ads.gift.util.GiftPathUtils;
import app.gift.db.GiftDBManager;
import app.gift.wall.data.GiftDataSource;
import app.util.FileUtil;
import gift.core.GiftEntity;
import gift.core.GiftInfo;
import gift.core.GiftManager;
import gift.core.image.BitmapMemoryCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    Application app;
    HttpServer server;
    /**
     * Response bodies served by the test server, keyed by request path.
     */
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = GiftTests.start();
    }

    @After
    public void tearDown() {
        // The server exists only in tests that started one; stopping it frees its port for the
        // next test.
        if (server != null) server.stop(0);
    }

    GiftManager listen() {
        GiftManager manager = GiftManager.getInstance();
        // The listeners are added after getInstance, so events only shows callbacks that fire
        // after registration.
        manager.listenerRegistry.loadListeners.add(new GiftDataSource.GiftLoadListener() {
            public void onLoadStart() { events.add("start"); }
            public void onLoad() { events.add("load"); }
        });
        manager.listenerRegistry.updateListeners.add(() -> events.add("refresh"));
        return manager;
    }

    @Test
    public void loadAtStartReadsTheCurrentVersionInOrder() throws Exception {
        // Rows for version "0" carry index 5 and 3; the row for version "1" is left out, and the
        // list comes back ordered by index.
        GiftDBManager.getInstance().saveGifts(Arrays.asList(gift("b", "0", 5), gift("a", "0", 3), gift("x", "1", 0)), false, false);
        GiftManager manager = listen();
        await(() -> !manager.repository.cache.list.isEmpty());
        assertEquals("[GiftEntity{index=0, title='T a'}, GiftEntity{index=1, title='T b'}]", manager.repository.cache.list.toString());
        // A load from the database alone fires only the update listeners, and the loader is no
        // longer marked loading afterwards.
        assertEquals("[refresh]", events.toString());
        assertFalse(manager.repository.loader.loading);
    }

    @Test
    public void emptyDatabaseLoadsFromTheServerAndAFailingServerKeepsTheCache() throws Exception {
        // Every image path serves the same PNG produced by png(0xff0000).
        for (String f : new String[]{"icons/one", "icons/two", "posters/one", "posters/two"}) files.put("/" + f + ".png", png(0xff0000));
        files.put("/gift.xml", GiftTests.XML.getBytes("UTF-8"));
        server = GiftTests.serve(files);
        GiftEntity known = gift("com.example.one", "old", 0);
        known.clicked = 3;
        GiftDBManager.getInstance().saveGifts(Collections.singletonList(known), false, true);

        GiftManager manager = listen();
        // With no stored list for the current version, the load goes to the network, and the
        // callbacks run in the order start, refresh, load.
        await(() -> events.contains("load"));
        assertEquals("[start, refresh, load]", events.toString());
        // The first request carries country=us, taken from Robolectric's default locale.
        assertEquals("/gift.xml?country=us", hits.get(0));
        assertNotEquals("0", GiftUtils.getVersion());
        assertTrue(GiftUtils.getLastTime() > 0);
        GiftEntity one = manager.repository.cache.map.get("com.example.one");
        // The merge keeps the stored click count of 3 while the server data replaces the title and
        // the icon URL.
        assertEquals(3, one.clicked);
        assertEquals("Music", one.title);
        assertEquals(BASE + "icons/one.png", one.thumbUrl);
        assertEquals("Two", manager.repository.cache.list.get(1).title);
        await(() -> FileUtil.exists(GiftPathUtils.getCachePath(BASE + "icons/two.png"))
                && FileUtil.exists(GiftPathUtils.getCachePath(BASE + "posters/one.png"))
                && FileUtil.exists(GiftPathUtils.getCachePath(BASE + "icons/one.png")));
        assertFalse("one poster only", hits.contains("/posters/two.png"));

        GiftTests.status = 500;
        events.clear();
        // Putting the loader in state 1 and starting the task by hand runs a second network load,
        // this time against HTTP 500.
        manager.repository.loader.setState(1);
        new GiftNetLoadTask(manager.repository.loader).start();
        await(() -> events.contains("load"));
        // The failed load fires start and load but no refresh, and the two cached gifts are kept.
        assertEquals("[start, load]", events.toString());
        assertEquals(2, manager.repository.cache.list.size());
        assertFalse(manager.repository.loader.loading);
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void aCountryWithoutRowAsksForTheDefaultList() {
        // Under a Japanese locale there is no country row, so the request asks for the default
        // list.
        assertEquals("default", GiftUtils.buildDownloadParams().countryTag);
    }

    @Test
    public void consumeSavesTheClickOpensTheStoreAndToastsWhenNothingOpens() throws Exception {
        GiftDBManager.getInstance().saveGifts(Collections.singletonList(gift("a", "0", 0)), false, false);
        GiftManager manager = listen();
        await(() -> !manager.repository.cache.list.isEmpty());
        events.clear();
        GiftEntity card = gift("a", "0", 0);
        // card is a new object with the same package; consumeGift puts it in place of the cached
        // entry and fires refresh.
        manager.consumeGift(card);
        assertSame(card, manager.repository.cache.list.get(0));
        assertEquals("[refresh]", events.toString());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=a", intent.getDataString());
        // The click is written in the background, so the test polls until the row shows 1.
        await(() -> rows("select clicked from gift").equals("1;"));

        // With checkActivities on, starting an activity that nothing resolves throws, so
        // consumeGift shows the toast instead; the click is still saved.
        shadowOf(app).checkActivities(true);
        manager.consumeGift(card);
        assertEquals(app.getString(2131624264), ShadowToast.getTextOfLatestToast());
        await(() -> rows("select clicked from gift").equals("2;"));
    }

    static Bitmap shown(ImageView view) {
        // Returns the shown bitmap, or null while the view holds something else, such as the
        // placeholder.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void imagesComeFromMemoryDiskOrNetworkIntoTheViewStillAskingForThem() throws Exception {
        files.put("/a.png", png(0xff0000));
        files.put("/b.png", png(0x00ff00));
        server = GiftTests.serve(files);
        String a = BASE + "a.png", b = BASE + "b.png";
        ImageView view = new ImageView(app);
        GiftUtils.loadImage(view, a);
        // A placeholder is set at once, before any download.
        assertNotNull("placeholder", view.getDrawable());
        GiftUtils.loadImage(view, b);
        // The later request for b wins on the same view: both bitmaps reach the memory cache, yet
        // the view ends up showing b.
        await(() -> BitmapMemoryCache.get(a) != null && BitmapMemoryCache.get(b) != null && shown(view) == BitmapMemoryCache.get(b));

        ImageView fromMemory = new ImageView(app);
        GiftUtils.loadImage(fromMemory, b);
        // A memory hit sets the bitmap at once, without waiting.
        assertSame(BitmapMemoryCache.get(b), shown(fromMemory));

        BitmapMemoryCache.cache.evictAll();
        int requests = hits.size();
        ImageView fromDisk = new ImageView(app);
        GiftUtils.loadImage(fromDisk, a);
        await(() -> BitmapMemoryCache.get(a) != null && shown(fromDisk) == BitmapMemoryCache.get(a));
        // After the memory cache is emptied, a comes back from the disk cache and the server sees
        // no new request.
        assertEquals(requests, hits.size());
        assertNotNull(GiftUtils.loadBitmap(b));
        // loadBitmap reads from the disk cache only, so an uncached URL gives null.
        assertNull(GiftUtils.loadBitmap(BASE + "none.png"));

        ImageView none = new ImageView(app);
        GiftUtils.loadImage(none, null);
        // A null URL still leaves the placeholder in the view.
        assertNotNull(none.getDrawable());
    }

    @Test
    public void oldPreferencesMoveIntoTheDatabaseAndAreRemoved() {
        SharedPreferences old = app.getSharedPreferences("old", 0);
        // The clicked list holds an empty entry between "&&" and a package named "gone" that is
        // missing from the XML; the count keys are stored per package.
        old.edit().putString("preference_image_base_url", BASE).putString("preference_clicked_packagenames", "com.example.one&&gone&")
                .putString("preference_update_packagenames", "com.example.two&left").putInt("preference_rate_show_com.example.one", 2)
                .putInt("preference_display_count_com.example.one", 3).putInt("preference_list_show_com.example.one", 4)
                .putString("preference_gift_version", "7").putString("keep", "x").commit();
        GiftInfo info = new GiftInfo();
        info.utmSource = "s";
        info.utmCampaign = "c";
        // Packages found in the XML get version "7", their icon and a market URL whose referrer is
        // the encoded utm source and campaign.
        GiftUtils.migrateGiftList(info, old, GiftTests.XML, "7");
        // "gone" and "left" get only their flags, with null version, icon and url, and the empty
        // list entry adds no row.
        assertEquals("com.example.one|1|0|2|3|4|7|" + BASE + "icons/one.png|market://details?id=com.example.one&referrer=utm_source%3Ds%26utm_campaign%3Dc;"
                        + "com.example.two|0|1|0|0|0|7|" + BASE + "icons/two.png|market://details?id=com.example.two&referrer=utm_source%3Ds%26utm_campaign%3Dc;"
                        + "gone|1|0|0|0|0|null|null|null;left|0|1|0|0|0|null|null|null;",
                rows("select package, clicked, submitted, r_count, d_count, l_count, version, icon, url from gift order by package"));
        GiftUtils.clearOldPrefs(old);
        // clearOldPrefs removes every migrated key and keeps the unrelated "keep".
        assertEquals(Collections.singleton("keep"), old.getAll().keySet());
    }
}
