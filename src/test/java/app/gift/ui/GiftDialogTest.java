/*
 * Robolectric tests of the gift dialog. Each test resets process state through GiftFixture, stores
 * gifts whose images are already on disk and asks GiftManager to show the dialog on a plain
 * activity. It then checks which item type the dialog used, what its buttons do and how often the
 * completion runnable ran.
 */
package app.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import app.ads.state.AdState;
import app.gift.db.GiftDBManager;
import app.wall.view.PlainWallItem;
import app.wall.view.PosterWallItem;
import com.ijoysoft.appwall.R;
import gift.core.GiftManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {
    Application app;
    Activity activity;
    /**
     * Counts runs of after, which showGiftDialog receives and is expected to run exactly once
     * however the dialog ends.
     */
    int runs;
    final Runnable after = () -> runs++;

    @Before
    public void setUp() {
        app = GiftFixture.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    GiftDialog show(boolean poster) throws Exception {
        // Three gifts, none marked installed; poster decides whether a poster image is cached as
        // well.
        GiftFixture.store(3, -1, poster);
        GiftManager.getInstance();
        // Lets the manager's background loading finish before the dialog is requested, so there is
        // a stored gift to pick.
        GiftFixture.settle();
        GiftManager.getInstance().showGiftDialog(activity, after);
        GiftFixture.settle();
        // Null when no dialog was shown.
        return GiftDialog.current;
    }

    @Test
    public void posterItemWhenThePosterIsCachedAndGetNowConsumes() throws Exception {
        GiftDialog dialog = show(true);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.contentProvider instanceof PosterWallItem);
        assertEquals("Gift 0", ((TextView) dialog.findViewById(R.id.gift_item_title)).getText().toString());
        assertEquals(0, runs);

        dialog.findViewById(R.id.gift_get_now).performClick();
        assertFalse(dialog.isShowing());
        assertNull(GiftDialog.current);
        assertEquals(1, runs);
        assertEquals("market://details?id=com.example.g0", shadowOf(app).getNextStartedActivity().getDataString());
        GiftFixture.settle();
        // Gift 0 of stored version "0" is the one the dialog offered; the settle lets the click's
        // database write finish before it is read.
        assertEquals(1, GiftDBManager.getInstance().queryGifts(app, "0").get(0).clicked);
    }

    @Test
    public void plainItemWithoutPosterAndCloseOnlyDismisses() throws Exception {
        GiftDialog dialog = show(false);
        assertTrue(dialog.contentProvider instanceof PlainWallItem);
        dialog.findViewById(R.id.gift_item_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, runs);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void runnableRunsAtOnceWhenNoGiftIsPicked() throws Exception {
        // With ads disallowed no gift is picked, so show() returns null and after has already run
        // once.
        AdState.adsAllowed = false;
        assertNull(show(false));
        assertEquals(1, runs);
    }
}
