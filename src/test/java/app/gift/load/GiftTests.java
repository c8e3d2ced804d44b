/*
 * Test support for gift loading. start() clears the static singletons and the bitmap cache, then
 * re-attaches the lifecycle to the Robolectric application. serve() runs an HTTP server on the
 * fixed address in BASE that answers from a path-to-bytes map and records every request in hits.
 * await() pumps the main looper until a condition holds, while gift(), png() and XML build the
 * data the server hands out or the database stores, and rows() reads the database back as one
 * string that can be compared. Call start() before each test, since hits and status are static and
 * outlive a test.
 */
package app.gift.load;

import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import app.ads.GiftUtils;
import app.country.CountryDbManager;
import app.gift.db.GiftDBManager;
import app.util.ActivityLifecycle;
import app.util.Handlers;
import app.util.database.DbStore;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import gift.core.image.BitmapMemoryCache;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** A fresh gift process and a gift server on 127.0.0.1:8765 (pop.properties). */
public final class GiftTests {

    /**
     * Must match the host and port that serve() binds, so thumbUrl values built from it reach that
     * server.
     */
    public static final String BASE = "http://127.0.0.1:8765/";
    /**
     * Written by the server's handler thread and read by the test thread, hence a copy-on-write
     * list; each entry is the full request URI, including any query.
     */
    public static final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Status for every path that exists in the served map; volatile so a change on the test thread
     * is seen by the handler thread, and start() puts it back to 200.
     */
    public static volatile int status = 200;

    /**
     * Two gifts; the second has no showTarget element and a different apptype, and both gifts use
     * relative image paths.
     */
    public static final String XML = "<gifts><gift><title>One</title><detailed>First</detailed>"
            + "<icon_imagePath>icons/one.png</icon_imagePath><posterPath>posters/one.png</posterPath>"
            + "<marketUrl>market://details?id=com.example.one</marketUrl><packageName>com.example.one</packageName>"
            + "<apptype>music</apptype><showTarget>all</showTarget></gift>"
            + "<gift><title>Two</title><detailed>Second</detailed><icon_imagePath>icons/two.png</icon_imagePath>"
            + "<posterPath>posters/two.png</posterPath><marketUrl>market://details?id=com.example.two</marketUrl>"
            + "<packageName>com.example.two</packageName><apptype>other</apptype></gift></gifts>";

    public static Application start() {
        // Nulling first and calling getInstance() afterwards makes attach() run on a new lifecycle
        // object rather than one left by an earlier test.
        ActivityLifecycle.instance = null;
        GiftManager.instance = null;
        GiftDBManager.instance = null;
        CountryDbManager.instance = null;
        GiftUtils.prefs = null;
        Handlers.instance = null;
        BitmapMemoryCache.cache.evictAll();
        hits.clear();
        status = 200;
        Application app = RuntimeEnvironment.getApplication();
        ActivityLifecycle.getInstance().attach(app);
        return app;
    }

    public static GiftEntity gift(String pkg, String version, int index) {
        GiftEntity g = new GiftEntity();
        g.packageName = pkg;
        g.title = "T " + pkg;
        g.description = "D " + pkg;
        g.thumbUrl = BASE + "icons/" + pkg + ".png";
        g.marketUrl = "market://details?id=" + pkg;
        g.version = version;
        g.index = index;
        return g;
    }

    /** Rows of a query on appwall.db, columns joined by "|", each row ended by ";". */
    public static String rows(String sql) {
        DbStore store = GiftDBManager.getInstance().dbStore;
        try (Cursor c = store.getDatabase().rawQuery(sql, null)) {
            StringBuilder sb = new StringBuilder();
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Each row yields its columns separated by "|" with ";" after the last one, so
                    // two rows of two columns give "a|b;c|d;" and a query with no rows gives "".
                    sb.append(c.getString(i)).append(i < c.getColumnCount() - 1 ? "|" : ";");
                }
            }
            return sb.toString();
        } finally {
            // Released in finally so a failing query still hands the store back.
            store.release();
        }
    }

    public static byte[] png(int rgb) throws Exception {
        // Only pixel (0,0) gets the colour; the other fifteen keep the zero-initialised black,
        // which is enough to make images of different colours differ.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Serves files by path; waits while another test holds the port. */
    public static HttpServer serve(Map<String, byte[]> files) throws Exception {
        for (int i = 0; ; i++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
                server.createContext("/", ex -> {
                    hits.add(ex.getRequestURI().toString());
                    byte[] body = files.get(ex.getRequestURI().getPath());
                    // A path that is not in the map always gets 404; any other path gets the
                    // shared status, so a non-200 status answers known paths without their body.
                    int code = body == null ? 404 : status;
                    // A length of -1 tells HttpServer there is no body, which every non-200 answer
                    // needs here because body may be null.
                    ex.sendResponseHeaders(code, code == 200 ? body.length : -1);
                    try (OutputStream out = ex.getResponseBody()) {
                        if (code == 200) out.write(body);
                    }
                });
                server.start();
                return server;
            } catch (BindException e) {
                // With a one-second sleep per try, this gives up after about 301 seconds, when i
                // reaches 301.
                if (i > 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Twenty-second deadline; fail() throws, so the loop never runs past it.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last pass, so callbacks posted by the step that satisfied the condition have also
        // run before the caller checks results.
        ShadowLooper.idleMainLooper();
    }
}
