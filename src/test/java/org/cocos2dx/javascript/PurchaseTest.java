/*
 * Follows the script's purchase call launchPurchase(1) through the billing client to the lines the
 * script receives, with and without a billing service registered for the Play Store package.
 * playStore registers an InAppBillingService that stocks the given product ids.
 * answerPurchaseScreen runs the ProxyBillingActivity that AppActivity started and feeds it the
 * buyer's answer. script waits for the main looper and the billing threads before returning the
 * received lines.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The script's purchase of "removead": launchPurchase(1) through the billing client to the Buy* callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private AppActivity activity;

    @Before
    public void startGame() {
        // buyed is a static field, so it is reset to empty before each test.
        AppActivity.buyed = "";
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void withoutPlayStoreOnlyStartBuyArrives() throws Exception {
        // 2 is what launchPurchase returns when no billing service has been registered. The null
        // started activity below shows that no purchase screen was opened.
        assertEquals(2, AppActivity.launchPurchase(1));
        assertEquals(lines("StartBuy('')"), script());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void boughtRemoveAdIsConsumedOnce() throws Exception {
        playStore("removead");
        AppActivity.launchPurchase(1);
        assertEquals(lines("StartBuy('')", "StartBuyYes('')"), script());
        Intent proxy = shadowOf(activity).getNextStartedActivity();
        // The PendingIntent under BUY_INTENT wraps the intent that a confirmed purchase returns.
        // The test replays that intent as the buyer's result.
        Intent confirmed = shadowOf((PendingIntent) proxy.getParcelableExtra("BUY_INTENT")).getSavedIntent();
        answerPurchaseScreen(proxy, Activity.RESULT_OK, confirmed);
        assertEquals(lines("StartBuy('')", "StartBuyYes('')", "BuySuccess('removead')"), script());
        // the same purchase delivered again is no longer owned: its consume fails
        answerPurchaseScreen(proxy, Activity.RESULT_OK, confirmed);
        // Index 3 is the fourth line, the one added by the second delivery after the three lines
        // from the first.
        assertEquals("window.callAndroid.BuyFail('removead')", script().get(3));
    }

    @Test
    public void cancelledPurchaseReportsBuyCancel() throws Exception {
        playStore("removead");
        AppActivity.launchPurchase(1);
        // Waits for the billing calls so that the proxy activity has been started before it is
        // read below.
        script();
        answerPurchaseScreen(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(lines("StartBuy('')", "StartBuyYes('')", "BuyCancel('removead')"), script());
    }

    @Test
    public void storeWithoutRemoveAdStartsNoPurchase() throws Exception {
        // the store answers only the asked ids that it stocks: nothing here
        playStore("coins");
        AppActivity.launchPurchase(1);
        assertEquals(lines("StartBuy('')", "StartBuyYes('')"), script());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The test's own call: a Play Store billing service on this machine, stocking the given products. */
    private static void playStore(String... products) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = InAppBillingService.class.getName();
        // The registered intent has to match the one the billing client resolves, action and
        // package alike, for the shadow package manager to return this service.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        // Binding to that component then connects the client to this InAppBillingService instance,
        // built with the stocked product ids.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), new InAppBillingService(app, products));
    }

    /** The proxy activity AppActivity started shows the purchase screen; the buyer answers it. */
    private static void answerPurchaseScreen(Intent proxy, int resultCode, Intent result) {
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        ProxyBillingActivity screen = Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get();
        // The result carries the request code the proxy used to start the purchase screen, so the
        // proxy handles it as that screen's answer.
        int requestCode = shadowOf(screen).getLastIntentSenderRequest().requestCode;
        shadowOf(screen).callOnActivityResult(requestCode, resultCode, result);
    }

    private static List<String> lines(String... calls) {
        String[] lines = new String[calls.length];
        for (int n = 0; n < calls.length; n++) {
            // Example: BuySuccess('removead') becomes window.callAndroid.BuySuccess('removead').
            lines[n] = "window.callAndroid." + calls[n];
        }
        return Arrays.asList(lines);
    }

    /** What the script received once the main looper and the billing client's background calls are done. */
    private static List<String> script() throws InterruptedException {
        // Eight rounds of idling plus a 25 ms sleep, about 200 ms in all, give the billing
        // client's background threads time to finish and post to the main looper. The final idle
        // delivers what the last round posted.
        for (int n = 0; n < 8; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The same list object is returned every time and keeps growing within a test, so
        // assertions compare the whole list or index into it.
        return Cocos2dxJavascriptJavaBridge.evaluated;
    }
}
