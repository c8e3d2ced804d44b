/*
 * Robolectric tests of the full gift wall screen as the game opens it. open() calls the game's
 * static entry point from a plain activity, takes the intent that call started, builds
 * GiftActivity from it and settles. items() and list() turn the grids of the wall and list
 * fragments into "Gift n:colour" strings, so one assertEquals covers order, installed filtering
 * and badge colours. Gifts come from GiftFixture; the failure test instead binds a blocking server
 * on the port the list URL points at.
 */
package app.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.gift.db.GiftDBManager;
import gift.core.GiftEntity;
import com.app.ads.AdManager;
import com.ijoysoft.appwall.R;
import com.ijoysoft.appwall.display.GiftActivity;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {
    static final int NEW = 0xFF43A047, HOT = 0xFFE53935; // appwall_new_2 and appwall_hot_2
    Application app;
    Activity game;

    @Before
    public void setUp() {
        app = GiftFixture.reset();
    }

    /** The game's SFC_gift_wall call, then the activity it starts. */
    GiftActivity open() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The entry point starts its activity from the activity set here, which is why the intent
        // is read from game's shadow.
        AdManager.setActivity(game);
        AppActivity.SFC_gift_wall();
        // Runs anything the entry point posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The default of -1 makes a missing extra fail this check.
        assertEquals(0, intent.getIntExtra("type", -1));
        GiftActivity wall = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        GiftFixture.settle();
        return wall;
    }

    /** "title:badge colour" of each item the grid's adapter shows (0 = no badge). */
    static List<String> items(GridView grid) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each view is built fresh with a null convertView, so no recycled view carries over
            // another item's badge.
            View v = adapter.getView(i, null, grid);
            ImageView badge = v.findViewById(R.id.gift_new_view);
            // An invisible badge is reported as 0, a visible one by the default colour of its
            // GradientDrawable.
            int color = badge.getVisibility() == View.VISIBLE
                    ? ((GradientDrawable) badge.getDrawable()).getColor().getDefaultColor() : 0;
            out.add(((TextView) v.findViewById(R.id.gift_title_view)).getText() + ":" + Integer.toHexString(color));
        }
        return out;
    }

    static String list(Object... parts) {
        StringBuilder b = new StringBuilder();
        // parts alternate index and colour, so list(0, NEW, 9, 0) gives "[Gift 0:ff43a047, Gift
        // 9:0]", the same form that items().toString() produces.
        for (int i = 0; i < parts.length; i += 2) {
            b.append(i == 0 ? "" : ", ").append("Gift ").append(parts[i]).append(':').append(Integer.toHexString((Integer) parts[i + 1]));
        }
        return "[" + b + "]";
    }

    @Test
    public void wallShowsSixThenTheRestWithBadgesAndLeavesInstalledOut() throws Exception {
        // Ten gifts, with gift 2 turned into this app, so it must be absent from both grids.
        GiftFixture.store(10, 2, false);
        GiftActivity a = open();
        GiftWallFragment wall = (GiftWallFragment) a.fragments.get(0);
        GiftListFragment db = (GiftListFragment) a.fragments.get(1);
        assertEquals(View.VISIBLE, a.wallContainer.getVisibility());
        assertEquals(View.GONE, a.listContainer.getVisibility());
        assertEquals(View.VISIBLE, wall.gridContainer.getVisibility());
        assertEquals(View.GONE, wall.loadingView.getVisibility());
        // The wall grid takes the first six indices minus the installed one, all badged new; the
        // list grid takes the rest, hot on 6 to 8 and without a badge on 9.
        assertEquals(list(0, NEW, 1, NEW, 3, NEW, 4, NEW, 5, NEW), items(wall.wallGrid).toString());
        assertEquals(list(6, HOT, 7, HOT, 8, HOT, 9, 0), items(wall.listGrid).toString());
        // The list fragment shows the same split but badges only gifts 0 and 1 as new.
        assertEquals(list(0, NEW, 1, NEW, 3, 0, 4, 0, 5, 0), items(db.wallGrid).toString());
        assertEquals(list(6, HOT, 7, HOT, 8, HOT, 9, 0), items(db.listGrid).toString());

        a.findViewById(R.id.gift_tab_game).performClick();
        assertEquals(View.GONE, a.wallContainer.getVisibility());
        assertEquals(View.VISIBLE, a.listContainer.getVisibility());
        a.findViewById(R.id.gift_back).performClick();
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void clickHidesBadgeOpensStoreAndTheWallReloads() throws Exception {
        // Eight gifts and none installed, so the wall grid holds all of 0 to 5.
        GiftFixture.store(8, -1, false);
        GiftActivity a = open();
        GiftWallFragment wall = (GiftWallFragment) a.fragments.get(0);
        GiftListFragment db = (GiftListFragment) a.fragments.get(1);

        View item = wall.wallAdapter.getView(0, null, wall.wallGrid);
        item.performClick();
        assertEquals(View.GONE, item.findViewById(R.id.gift_new_view).getVisibility());
        // A click in the wall fragment is started through the application, while the list fragment
        // click below is started through the activity, so each is read from a different shadow.
        assertEquals("market://details?id=com.example.g0", shadowOf(app).getNextStartedActivity().getDataString());
        // The reload after the click runs in the background; without settling, the grid could
        // still show the old badge.
        GiftFixture.settle();
        // the wall re-read the changed gift: no badge any more
        assertEquals(list(0, 0, 1, NEW, 2, NEW, 3, NEW, 4, NEW, 5, NEW), items(wall.wallGrid).toString());

        // Index 1 of the list fragment's wall grid, which is gift 1.
        item = db.wallAdapter.getView(1, null, db.wallGrid);
        item.performClick();
        assertEquals(View.GONE, item.findViewById(R.id.gift_new_view).getVisibility());
        assertEquals("market://details?id=com.example.g1", shadowOf(a).getNextStartedActivity().getDataString());
        GiftFixture.settle();
        List<GiftEntity> stored = GiftDBManager.getInstance().queryGifts(app, "0");
        // Clicks from either fragment are stored against list version "0".
        assertEquals(1, stored.get(0).clicked);
        assertEquals(1, stored.get(1).clicked);
    }

    @Test
    public void spinnerWhileTheListLoadsThenEmptyAndToastWhenItFails() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // Nothing is stored, so the screen has to fetch the list from this server; the handler
        // holds every request on the latch, which keeps the loading state visible for the first
        // assertions.
        HttpServer server = bind();
        server.createContext("/", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException ignored) {
            }
            // Once released, every request gets 500 with no body, so the load fails.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            GiftActivity a = open();
            GiftWallFragment wall = (GiftWallFragment) a.fragments.get(0);
            assertEquals(View.VISIBLE, wall.loadingView.getVisibility());
            assertEquals(View.GONE, wall.gridContainer.getVisibility());

            answer.countDown();
            // Polls for about five seconds until a toast appears, pumping the main looper so the
            // failure callback can run.
            for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            GiftFixture.settle();
            assertEquals(app.getString(R.string.gift_load_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, wall.loadingView.getVisibility());
            assertEquals(View.VISIBLE, wall.emptyView.getVisibility());
            assertEquals(View.VISIBLE, ((GiftListFragment) a.fragments.get(1)).emptyView.getVisibility());
        } finally {
            // Stopped in finally so the fixed port is free for the next test that binds it.
            server.stop(0);
        }
    }

    /** The gift list server of assets/pop.properties; waits while another run holds the port. */
    static HttpServer bind() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
            } catch (BindException e) {
                // Gives up after 120 retries of half a second each, about a minute.
                if (i == 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }
}
