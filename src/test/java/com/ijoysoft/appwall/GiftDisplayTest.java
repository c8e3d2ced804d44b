/*
 * Tests the full-screen gift shown when no ad agent is available. show() stores three gifts,
 * creates a DefaultShower on a game activity, and builds the display activity from the intent the
 * shower launched. Each test checks that the card type follows the poster flag, that the shower's
 * listener hears opened when shown and closed only when the screen is destroyed, and what the
 * close and get-now buttons do.
 */
package com.ijoysoft.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import app.ads.shower.DefaultShower;
import app.gift.ui.GiftFixture;
import app.wall.view.PlainWallCard;
import app.wall.view.PosterWallCard;
import com.ijoysoft.appwall.display.GiftDisplayActivity;
import gift.core.GiftManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftDisplayTest {
    Application app;
    /**
     * Records the shower's callbacks in the order they arrive.
     */
    final List<String> events = new ArrayList<>();

    /** The interstitial fallback: no ad agent, so DefaultShower shows a gift full screen. */
    ActivityController<GiftDisplayActivity> show(boolean poster) throws Exception {
        app = GiftFixture.reset();
        // The poster flag passed here selects between the plain and the poster card.
        GiftFixture.store(3, -1, poster);
        GiftManager.getInstance();
        // Lets the manager finish loading the stored gifts before the shower picks one.
        GiftFixture.settle();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultShower shower = new DefaultShower(game) {
            @Override
            public void onOpened() {
                events.add("opened");
            }
        };
        shower.onClosed = () -> events.add("closed");
        shower.show(null, true);
        // The display activity is built from the intent the shower started, so it receives the
        // same extras.
        return Robolectric.buildActivity(GiftDisplayActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    @Test
    public void cardShowsTheGiftAndTheListenerHearsOpenedThenClosed() throws Exception {
        ActivityController<GiftDisplayActivity> screen = show(false);
        GiftDisplayActivity a = screen.get();
        assertTrue(a.card instanceof PlainWallCard);
        assertEquals("Gift 0", ((TextView) a.findViewById(R.id.gift_title)).getText().toString());
        assertEquals("[opened]", events.toString());
        assertTrue(GiftDisplayActivity.listeners.isEmpty());

        a.findViewById(R.id.gift_close_image).performClick();
        assertTrue(a.isFinishing());
        screen.pause().stop().destroy();
        assertEquals("[opened, closed]", events.toString());
        // Closing the screen starts no other activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void posterCardGetNowConsumesAndCloses() throws Exception {
        ActivityController<GiftDisplayActivity> screen = show(true);
        GiftDisplayActivity a = screen.get();
        assertTrue(a.card instanceof PosterWallCard);
        // Get now opens the store page of the first gift and finishes the screen; closed is still
        // reported only once the screen is destroyed.
        a.findViewById(R.id.gift_get_now).performClick();
        assertTrue(a.isFinishing());
        assertEquals("market://details?id=com.example.g0", shadowOf(app).getNextStartedActivity().getDataString());
        screen.pause().stop().destroy();
        assertEquals("[opened, closed]", events.toString());
    }
}
