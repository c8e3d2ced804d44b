/*
 * Drives the exit path the game takes: AdManager.showExitInterstitialAd with a callback that
 * counts exits. Each case checks whether and when the exit happened, against what was shown first:
 * nothing when ads are removed, an AdRateDialog while the rate ad is enabled, a RateDialog with
 * native and gift content once rating is off, and an interstitial behind a ProgressDialog when
 * offline. Every case begins from Env.start, which loads the exit interstitial. A case that needs
 * the path without one first takes it out with pool.getAd. Time moves only through Env.idle, and
 * the 2000 ms steps cover the progress dialog's wait before the callback runs.
 */
package app.ads.shower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.prefs.AdPrefs;
import app.ads.GiftUtils;
import app.ads.dialog.content.GiftAdContent;
import app.ads.dialog.content.GiftContent;
import app.ads.state.AdState;
import app.gift.db.GiftDBManager;
import app.ui.dialog.AdRateDialog;
import app.ui.dialog.ProgressDialog;
import app.ui.dialog.R;
import app.ui.dialog.RateDialog;
import gift.core.GiftEntity;
import gift.core.GiftManager;

import com.app.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The exit flow as the game calls it: AdManager.showExitInterstitialAd -> ExitShower.show. */
@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest {
    Activity activity;
    /**
     * Number of times the exit callback has run; 0 means the player is still in the game.
     */
    int exits;

    @Before
    public void setUp() {
        activity = Env.start();
    }

    void exit() {
        AdManager.showExitInterstitialAd(activity, () -> exits++);
    }

    @Test
    public void adsRemovedExitsAtOnce() {
        AdState.adsRemoved = true;
        exit();
        // With ads removed, the callback runs inside the call itself and no dialog is created.
        assertEquals(1, exits);
        assertNull(AdRateDialog.current);
    }

    @Test
    public void rateDialogRatesWithRewardAndGiftRowConsumes() throws Exception {
        // the first exit after start-up carries the gift that start-up read from appwall.db
        GiftEntity stored = Env.gift("com.example.pool");
        // The gift is stored with the current version before start runs again, so that start-up
        // reads it back from the database.
        stored.version = GiftUtils.getVersion();
        GiftDBManager.getInstance().saveGifts(Collections.singletonList(stored), false, false);
        activity = Env.start();
        Env.drainBackground();
        Env.idle(0);
        exit();
        AdRateDialog dialog = AdRateDialog.current;
        assertTrue(dialog.isShowing());
        TextView rate = dialog.findViewById(R.id.ad_rate);
        // The rate button stays disabled until a page is chosen.
        assertFalse(rate.isEnabled());

        TextView name = dialog.findViewById(R.id.app_name);
        assertEquals(stored.title, name.getText().toString());
        dialog.findViewById(R.id.ad_container).performClick();
        // Clicking the ad area consumes the shown gift, and its cached clicked count goes from 0
        // to 1.
        assertEquals(1, GiftManager.getInstance().repository.cache.map.get(stored.packageName).clicked);

        ((ViewGroup) dialog.findViewById(R.id.page_container)).getChildAt(4).performClick();
        // Choosing the fifth child of page_container makes page 4 current and enables the rate
        // button.
        assertEquals(4, dialog.pageController.currentPage);
        assertTrue(rate.isEnabled());
        rate.performClick();
        Env.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_rate_reward), ShadowToast.getTextOfLatestToast());
        // Rating shows the reward toast, turns the rate ad off and closes the dialog without
        // exiting.
        assertFalse(AdPrefs.isRateAdEnabled());
        assertEquals(0, exits);

        // the player stayed: the interstitial taken for that exit was loaded again for the next
        exit();
        Env.idle(100);
        // 100 ms after the next exit, the progress dialog is showing; the exit callback runs only
        // after a further 2000 ms.
        assertTrue(ProgressDialog.current.isShowing());
        Env.idle(2000);
        assertEquals(1, exits);
    }

    @Test
    public void rateDialogExitShowsInterstitialThenExits() {
        exit();
        // Exit is chosen without first picking a rating.
        AdRateDialog.current.findViewById(R.id.ad_exit).performClick();
        Env.idle(100);
        // the stand-in interstitial has opened and closed; the progress dialog covers the 2 s wait
        assertTrue(ProgressDialog.current.isShowing());
        assertEquals(0, exits);
        Env.idle(2000);
        assertEquals(1, exits);
        // The progress dialog clears its static current once it is done.
        assertNull(ProgressDialog.current);
        // no rating picked: no reward
        assertTrue(AdPrefs.isRateAdEnabled());
    }

    @Test
    public void rateDialogBackWithoutInterstitialExits() {
        // Taking the loaded interstitial leaves the pool empty, so the back press leads straight
        // to the exit.
        AdManager.getInstance().pool.getAd(AdManager.INTERSTITIAL);
        exit();
        AdRateDialog.current.onBackPressed();
        Env.idle(100);
        assertEquals(1, exits);
        // Dismissing the dialog clears AdRateDialog.current.
        assertNull(AdRateDialog.current);
    }

    @Test
    public void ratedOnlineShowsRateDialogWithNativeAndGift() {
        AdPrefs.setRateAdEnabled(false);
        AdManager.getInstance().pool.getAd(AdManager.INTERSTITIAL);
        // nothing to show: exit at once, while the native ad starts loading
        exit();
        assertEquals(1, exits);
        // Lets the native load that the first exit started finish.
        Env.idle(0);
        GiftEntity gift = Env.gift("com.example.pool");
        exit();
        RateDialog dialog = RateDialog.current;
        // With a native ad loaded and a gift cached, the dialog uses GiftAdContent and puts the
        // gift title in label_4.
        assertTrue(dialog.contentProvider instanceof GiftAdContent);
        assertTrue(dialog.findViewById(R.id.theme_1).isShown());
        assertEquals(gift.title, ((TextView) dialog.findViewById(R.id.label_4)).getText().toString());
        dialog.findViewById(R.id.later).performClick();
        Env.idle(100);
        assertFalse(dialog.isShowing());
        // Later closes the dialog without exiting; the count is still 1, from the first exit.
        assertEquals(1, exits);

        // the native ad is spent: the gift alone, while the next native loads
        exit();
        dialog = RateDialog.current;
        assertTrue(dialog.contentProvider instanceof GiftContent);
        dialog.findViewById(R.id.rate).performClick();
        Env.idle(100);
        assertEquals(2, exits);
        // The rate choice exits, and by then a new native ad has loaded in place of the one used.
        assertTrue(AdManager.getInstance().isAdLoaded(AdManager.NATIVE));
    }

    @Test
    public void offlineShowsInterstitialThenExitsOrExitsAtOnce() {
        Env.offline(activity);
        exit();
        Env.idle(0);
        // Offline, no rate dialog appears; the interstitial is shown behind the progress dialog.
        assertNull(AdRateDialog.current);
        assertTrue(ProgressDialog.current.isShowing());
        Env.idle(2000);
        assertEquals(1, exits);
        // the taken interstitial was loaded again; with none, offline exits at once
        assertNotNull(AdManager.getInstance().pool.getAd(AdManager.INTERSTITIAL));
        exit();
        // The reloaded interstitial was taken out above, so this offline exit has nothing to show
        // and runs the callback at once.
        assertEquals(2, exits);
    }
}
