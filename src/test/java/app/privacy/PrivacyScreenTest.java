/*
 * Robolectric tests of the privacy policy screen and its loader. A local HTTP server on a free
 * port serves the policy page, and the test changes its answer, status and request count through
 * shared fields. The first test opens the screen through the game's entry point and checks the
 * loading dialog and the bundled text for each language. The second runs PrivacyLoader directly
 * against the screen and follows it through fetch, file cache, bundled asset and failure text.
 * deliver() and await() synchronise by clearing the text view and polling until it is filled
 * again.
 */
package app.privacy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.util.ActivityLifecycle;

import com.ijoysoft.privacy.PrivacyPolicyActivity;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PrivacyScreenTest {
    private Application app;
    private HttpServer server;
    /**
     * Incremented on the server thread; the test reads it to tell a cache hit from a fetch.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Both this and page are volatile because the handler thread reads them after the test thread
     * changes them.
     */
    private volatile int status = 200;
    private volatile String page = "<html><body><span style=\"white-space:pre-line;\">Served policy\nline two</span></body></html>";

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ActivityLifecycle.getInstance().attach(app);
        // Port 0 lets the system pick a free port, so these tests never wait for the fixed port
        // the gift tests use.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            byte[] body = page.getBytes(UTF_8);
            // The page is sent with whatever status is set, so a 500 answer still carries a body.
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void sfcPrivacyShowsLoadingThenThePolicyForTheLanguage() throws Exception {
        AppActivity._act = Robolectric.buildActivity(AppActivity.class).get();
        AppActivity.SFC_privacy();
        Intent intent = shadowOf(app).getNextStartedActivity();
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        String text = await(screen.contentView);
        // the placeholder host does not answer, so the English asset is shown, without its markup
        assertTrue(text, text.startsWith("Privacy Policy\n\nThis billiards game"));
        assertFalse(text.contains("<"));
        assertEquals("Privacy Policy", ((TextView) screen.findViewById(com.ijoysoft.appwall.R.id.privacy_title)).getText().toString());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must be the first dialog shown and must be dismissed by the time the
        // text has arrived.
        assertSame(loading, ShadowDialog.getShownDialogs().get(0));
        assertTrue(shadowOf(loading).hasBeenDismissed());

        // Changing the qualifiers before building a new screen makes it load the Chinese asset.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertTrue(await(screen.contentView).startsWith("隐私政策\n"));
    }

    @Test
    public void loaderUsesUrlThenCacheUnderSevenDaysThenAssetElseFailureText() throws Exception {
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Lets the screen's own load finish first, so it cannot overwrite text that a later
        // deliver() waits for.
        await(screen.contentView);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/AppPrivacy.html";

        assertEquals("Served policy\nline two", deliver(screen, new PrivacyLoader("AppPrivacy.html", url)));
        File cache = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + app.getPackageName() + "/cache/privacy/" + url.hashCode());
        assertTrue(cache.exists());

        // a fresh cache is used without asking the server
        page = "changed";
        assertEquals("Served policy\nline two", deliver(screen, new PrivacyLoader("AppPrivacy.html", url)));
        assertEquals(1, hits.get());

        // an old cache is fetched again; a page without the span is shown whole
        cache.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        assertEquals("changed\n", deliver(screen, new PrivacyLoader("AppPrivacy.html", url)));
        assertEquals(2, hits.get());

        // old cache and a failing server: the cache still answers; without cache, the asset
        status = 500;
        cache.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        assertEquals("changed\n", deliver(screen, new PrivacyLoader("AppPrivacy.html", url)));
        assertTrue(cache.delete());
        // With the cache deleted and the server failing, the bundled English asset answers.
        assertTrue(deliver(screen, new PrivacyLoader("AppPrivacy.html", url)).startsWith("Privacy Policy\n"));

        // With no URL and no asset of that name, the text falls back to the failure string
        // resource.
        assertEquals(app.getString(0x7f0e0191), deliver(screen, new PrivacyLoader("missing.html", null)));
    }

    private static String deliver(PrivacyPolicyActivity screen, PrivacyLoader loader) throws Exception {
        // Cleared so await() waits for new text instead of returning the previous result.
        screen.contentView.setText("");
        loader.view = screen;
        // Called directly on the test thread; any text the loader posts arrives through the main
        // looper, which await() pumps.
        loader.run();
        return await(screen.contentView);
    }

    private static String await(TextView view) throws Exception {
        // Up to 500 polls of 10 ms; on timeout the empty text is returned and the caller's
        // assertion fails.
        for (int i = 0; i < 500 && view.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }
}
