/*
 * Calls AppActivity's static SFC_* entry points and callCreator as the game script would, with a
 * fresh AppActivity built before each test. It checks each outcome through Robolectric shadows:
 * started intents, the vibrator, the main looper and the log. Calls that post work need the main
 * looper idled before their effects show. The exit test installs a SecurityManager so that the
 * exit action's System.exit becomes an exception the test can catch and trace.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import app.privacy.PrivacyConfig;
import app.util.PendingIntentFlags;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ijoysoft.appwall.display.GiftActivity;
import com.ijoysoft.privacy.PrivacyPolicyActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

/** The script's calls into AppActivity besides the purchase, each with the result the game gets. */
@RunWith(RobolectricTestRunner.class)
public class BridgeCallsTest {
    private static final String STORE_PAGE = "market://details?id=game.snooker.billiard.pool";
    private AppActivity activity;

    @Before
    public void startGame() {
        // The list is a static field, so it is cleared before each activity is built to keep lines
        // from earlier tests out of the assertions.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void rateUsOpensStorePageAndShakeVibrates() {
        AppActivity.SFC_rateus();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE_PAGE, view.getDataString());

        AppActivity.SFC_shake();
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void privacyStartsPolicyScreenWithItsConfig() {
        AppActivity.SFC_privacy();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        // The test reads the policy config from PendingIntentFlags.cache under this key, not from
        // the started intent's extras.
        PrivacyConfig config = (PrivacyConfig) PendingIntentFlags.cache.get("PrivacyPolicyParams");
        assertEquals("https://policy-host.example/sudoku/AppPrivacy.html", config.content);
        assertEquals("AppPrivacy_cn.html", config.chinesePolicyPath);
    }

    @Test
    public void ratingEndsRateRequestsThenExitRunsTheExitAction() {
        // SFC_judge's effects are checked only after the idle lets what it posted run:
        // SFC_canjudge moves from 1 to 2 and the store page is opened.
        assertEquals(1, AppActivity.SFC_canjudge());
        AppActivity.SFC_judge(5);
        idle();
        assertEquals(2, AppActivity.SFC_canjudge());
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        // SFC_exit shows the loaded exit interstitial; 2 s after it closes the exit action ends the
        // process: the test stops System.exit where it is called (a SecurityManager, Java 17)
        SecurityManager exitGuard = new SecurityManager() {
            // checkPermission does nothing, so installing this manager and everything else the
            // test and Robolectric do stay allowed; only checkExit refuses.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        };
        Throwable exit = null;
        // The manager is installed only around the exit path and removed in finally, so later
        // tests and the runner itself can still exit.
        System.setSecurityManager(exitGuard);
        try {
            AppActivity.SFC_exit();
            // 10 simulated seconds exceed the 2 s delay, so the delayed exit action runs inside
            // this call. The SecurityException may come out wrapped, hence catching
            // RuntimeException.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        } catch (RuntimeException ex) {
            exit = ex;
        } finally {
            System.setSecurityManager(null);
        }
        // Follows causes until the SecurityException from checkExit. If the chain has none, exit
        // ends up null and the assertion below fails.
        while (exit != null && !(exit instanceof SecurityException)) {
            exit = exit.getCause();
        }
        assertNotNull("exit action not run", exit);
        assertEquals("System.exit(0)", exit.getMessage());
        String trace = Arrays.toString(exit.getStackTrace());
        // The stack must pass through ExitShower and a nested or anonymous class of AppActivity,
        // which ties the exit to the exit action.
        assertTrue(trace, trace.contains("app.ads.shower.ExitShower") && trace.contains("AppActivity$"));
    }

    @Test
    public void giftWallStartsGiftActivityOnItsFirstPage() {
        AppActivity.SFC_gift_wall();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of reading as page 0.
        assertEquals(0, intent.getIntExtra("type", -1));
    }

    @Test
    public void anInstanceAboveTheTaskRootClosesAndTheGiftWallStillOpens() {
        ActivityController<AppActivity> above = Robolectric.buildActivity(AppActivity.class);
        // Set before setup so that isTaskRoot() is already false when onCreate runs for this
        // second instance.
        shadowOf(above.get()).setIsTaskRoot(false);
        above.setup().pause().stop();
        // the platform's check that onDestroy reached Activity.onDestroy
        ReflectionHelpers.setField(Activity.class, above.get(), "mCalled", false);
        above.destroy();
        // mCalled was reset to false just before destroy, so true here can only come from this
        // destroy reaching Activity.onDestroy.
        assertTrue("super.onDestroy called", ReflectionHelpers.<Boolean>getField(above.get(), "mCalled"));
        // Reusing the gift-wall test checks that the static bridge call still reaches the activity
        // built in startGame after the other instance was destroyed.
        giftWallStartsGiftActivityOnItsFirstPage();
    }

    @Test
    public void callCreatorCallsTheScriptOnItsThread() {
        AppActivity.callCreator("fn", "arg");
        // Nothing arrives synchronously: the evaluation is posted, and only the idle below
        // delivers it, for example fn with arg as window.callAndroid.fn('arg').
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.isEmpty());
        idle();
        assertEquals(Arrays.asList("window.callAndroid.fn('arg')"), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void signInResultIsLogged() {
        Intent signedIn = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("player@example.com"));
        // The same request code is used first with an OK result carrying an account, then with a
        // cancelled result and no data. The expected output is one success log and then one
        // failure log under tag 121.
        shadowOf(activity).callOnActivityResult(666, Activity.RESULT_OK, signedIn);
        shadowOf(activity).callOnActivityResult(666, Activity.RESULT_CANCELED, null);
        assertEquals("onActivityResult: sign in success", ShadowLog.getLogsForTag("121").get(0).msg);
        assertEquals("onActivityResult: sign in fail", ShadowLog.getLogsForTag("121").get(1).msg);
    }

    /**
     * Runs only what is due now on the main looper. Delayed posts need idleFor, as the exit test
     * uses.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
