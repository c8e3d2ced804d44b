/*
 * Hosts the Cocos2d-x game activity and exposes static entry points that the JavaScript side calls
 * for purchase, rating, vibration, privacy, exit and gift-wall actions. A purchase follows a fixed
 * chain. launchPurchase stores the chosen index in buycode, SFC_pay_connect binds the billing
 * service, SFC_pay_shop queries the "removead" product, and SFC_buy starts the purchase screen;
 * the listener made in initpay then passes successful purchases to handlePurchase for consumption.
 * Results go back to JavaScript by evaluating window.callAndroid functions on the GL thread,
 * carrying the product id kept in buyed. onCreate must run first, because it sets _act, pVib and
 * billingClient, which the static methods read.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.util.Handlers;
import app.util.PendingIntentFlags;
import gift.core.GiftManager;
import app.privacy.PrivacyConfig;
import com.app.ads.AdManager;

import c.a.a.a.a0;
import c.a.a.a.b0;
import c.a.a.a.b_2;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.a.f;
import c.a.a.a.h;
import c.a.a.a.j;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.t;
import c.a.a.a.w;
import c.a.a.a.x;
import c.a.a.a.y;
import c.a.a.a.z;
import c.b.b.a.h.i.i;
import c.b.b.a.h.i.q;
import c.b.b.a.h.i.s;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.ijoysoft.appwall.display.GiftActivity;
import com.ijoysoft.privacy.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Shared by every static billing method and cast to b_2 wherever it is used; initpay creates
     * it, so initpay must have run before any purchase method is called.
     */
    private static c.a.a.a.a_2 billingClient;
    /**
     * Last answer of SFC_canjudge: 1 when AdManager allows the rating dialog, 2 otherwise.
     */
    private static int cans;
    public static View mBannerView;
    /**
     * Product id sent with every window.callAndroid purchase callback. It stays empty until
     * SFC_pay_shop finds a matching product, so StartBuy and StartBuyYes send an empty string on
     * the first purchase.
     */
    public static String buyed="";
    /**
     * Zero-based index into the id list of SFC_pay_shop, set by launchPurchase as type minus one;
     * type 1 gives 0, which selects "removead".
     */
    public static int buycode=0;
    public static Vibrator pVib;
    /**
     * Set in onCreate and used as the context for the store page, the privacy screen and the
     * purchase screen.
     */
    public static AppActivity _act;
    /**
     * Created in initpay and handed to the billing client; it reacts to purchase updates by
     * consuming or by reporting BuyCancel.
     */
    private static j purchasesUpdatedListener;
    /**
     * Queries product details for the ids in productIds, then, in the callback, compares each
     * returned product with productIds.get(buycode). A match is stored in buyed and passed to
     * SFC_buy, and every other product makes JavaScript's BuyNoCode run. The setup listener of
     * SFC_pay_connect calls this method only after a successful connection.
     */
    public static void SFC_pay_shop() {
        //查询是否存在与自己相同的商品ID
        Log.e("566","开始查询商品ID是否有对应商品");
        // Only one id is listed, so buycode must be 0 for the lookup in the callback to find a
        // product; launchPurchase(1) gives that value.
        List<String> productIds = Arrays.asList("removead");
        ArrayList<k.b_2> productList = new ArrayList<>();
        for (String productId : productIds) {
            k.b_2.a_2 productBuilder = new k.b_2.a_2();
            productBuilder.a = productId;
            // "inapp" marks a one-time product; the check below rejects a query that mixes it with
            // "subs".
            productBuilder.b = "inapp";
            if (productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            productList.add(new k.b_2(productBuilder));
        }
        Log.e("566","AAAAAAAA");
        k.a_2 queryBuilder = new k.a_2();
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All products of one query must share the same product type
        boolean hasInApp = false;
        boolean hasSubs = false;
        for (k.b_2 product : productList) {
            // With the single "inapp" id, hasInApp becomes true and hasSubs stays false, so the
            // mixed-type exception is never thrown here.
            hasInApp |= product.b.equals("inapp");
            hasSubs |= product.b.equals("subs");
        }
        if (hasInApp && hasSubs) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        queryBuilder.a = s.p(productList);
        k queryProductDetailsParams = new k(queryBuilder);
        Log.e("566","BBBBBBBBBB");
        // Runs either with the store's reply or directly at the end of this method with an empty
        // list when no query could be made. With an empty list the loop does nothing, so
        // JavaScript then receives no callback at all.
        c.a.a.a.i listener = new c.a.a.a.i() {
            public void a(e billingResult, List<h> productDetailsList) {
                //判断当前获取到的商品ID，是否有一个符合
                Log.e("566","CCCCCCCC");

                // Each product that does not match triggers its own BuyNoCode call, so a reply
                // with several products can send BuyNoCode as well as start a purchase.
                for (int x=0;x<productDetailsList.size();x=x+1){
                    Log.e("566","AA="+productIds.get(buycode)+"  BB="+productDetailsList.get(x).c_4);
                    //有符合是这里
                    if (productDetailsList.get(x).c_4.equals(productIds.get(buycode))){
                        Log.e("566","FIND!=");
                        //现在移交购买处理接口

                        buyed=productDetailsList.get(x).c_4;
                        SFC_buy(productDetailsList.get(x));
                    }
                    else {
                        Cocos2dxHelper.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                 // buyed still holds its earlier value here, which is empty if no
                                 // product has matched yet.
                                 String invoke = "window.callAndroid.BuyNoCode('"+buyed+"')";
                                Cocos2dxJavascriptJavaBridge.evalString(invoke);
                            }
                        });
                        //移交错误提示

                    }
                }
                Log.e("566","sixth ok"+productDetailsList);
                Log.e("566","fourth ok"+billingResult);
                Object[] idlist = productDetailsList.toArray();
                // The bounds check keeps this log line from throwing when the reply holds fewer
                // than buycode+1 products.
                Log.e("566","fifth ok"+(buycode >= 0 && buycode < idlist.length ? idlist[buycode] : null));
            }

        };
        b_2 client = (b_2) billingClient;
        e queryResult;
        ArrayList<h> emptyDetails;
        // Three paths: the client is not connected, client.o is false and product details are not
        // supported, or the query is scheduled through client.f with a 30000 ms limit. A non-null
        // return from client.f means the listener is answered later. A null return falls through
        // and reports client.d().
        if (!client.a()) {
            queryResult = t.g;
            emptyDetails = new ArrayList<>();
        } else if (!client.o) {
            i.f("BillingClient", "Querying product details is not supported.");
            queryResult = t.l;
            emptyDetails = new ArrayList<>();
        } else {
            if (client.f(new y(client, queryProductDetailsParams, listener), 30000L, new z(listener), client.b()) != null) {
                return;
            }
            queryResult = client.d();
            emptyDetails = new ArrayList<>();
        }
        // Reports the failure result with an empty list, which the listener's loop skips.
        listener.a(queryResult, emptyDetails);
    }

    /**
     * Tells JavaScript StartBuy, then connects to the billing service. The setup listener
     * continues with SFC_pay_shop only when the result code is 0. If the client already reports a
     * valid connection, the listener receives t.f at once instead of rebinding.
     */
    public static void SFC_pay_connect() {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                String invoke = "window.callAndroid.StartBuy('"+buyed+"')";
                Cocos2dxJavascriptJavaBridge.evalString(invoke);
            }
        });
        // Establish connection to billing client
        c_2 setupListener = new c_2() {
            @Override //this method is called when the setup is done
            public void a(e billingResult) {
                // Any non-zero code ends the chain here; JavaScript has heard only StartBuy.
                if (billingResult.a == 0) {
                    Cocos2dxHelper.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            String invoke = "window.callAndroid.StartBuyYes('"+buyed+"')";
                            Cocos2dxJavascriptJavaBridge.evalString(invoke);
                        }
                    });
                    SFC_pay_shop();
                }
            }
        };
        b_2 client = (b_2) billingClient;
        e setupResult;
        // client.a holds the connection state. The branches treat 1 as connecting and 3 as closed,
        // and only the final branch starts a new bind.
        if (client.a()) {
            i.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = t.f;
        } else if (client.a == 1) {
            i.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = t.c;
        } else if (client.a == 3) {
            i.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            setupResult = t.g;
        } else {
            // The state is set to 1 before binding so that a second call during setup takes the
            // state-1 branch; the code resets it to 0 below if binding fails.
            client.a = 1;
            x broadcastManager = client.d;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            w receiver = broadcastManager.b;
            Context context = broadcastManager.a;
            // receiver.c_4 records that the receiver is registered, so repeated connection
            // attempts do not register it twice.
            if (!receiver.c_4) {
                context.registerReceiver(receiver.d.b, filter);
                receiver.c_4 = true;
            }
            i.e("BillingClient", "Starting in-app billing setup.");
            // client.g is the connection object passed to bindService below and holds
            // setupListener. After a successful bind this method returns without calling
            // setupListener itself.
            client.g = new c.a.a.a.s(client, setupListener);
            // Bind to the Play Store billing service
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Only the first resolved service is tried, and only when it belongs to
            // com.android.vending and has a class name.
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(serviceIntent);
                        bindIntent.setComponent(component);
                        // The client's library version string travels with the bind intent as
                        // playBillingLibraryVersion.
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        if (client.e.bindService(bindIntent, client.g, Context.BIND_AUTO_CREATE)) {
                            i.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    i.f("BillingClient", message);
                }
            }
            // Reached when no service resolves, the first one is not the Play Store, or
            // bindService returns false. The state returns to 0 so that a later call can try
            // again.
            client.a = 0;
            i.e("BillingClient", "Billing service unavailable on device.");
            setupResult = t.b;
        }
        // Called synchronously on every path except a successful bind.
        setupListener.a(setupResult);
    }

    //购买接口
    public static void SFC_buy(h productDetails){
        ArrayList<d_2.a_2> productDetailsParamsList =
                new ArrayList<>();

        d_2.a_2.a_3 paramsBuilder = new d_2.a_2.a_3();
        paramsBuilder.a = productDetails;
        // The offer token comes from productDetails.a(); the second requireNonNull below throws
        // NullPointerException when no token was set.
        if (productDetails.a() != null) {
            paramsBuilder.b = productDetails.a().a;
        }
        Objects.requireNonNull(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        Objects.requireNonNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        productDetailsParamsList.add(new d_2.a_2(paramsBuilder));

        d_2.b_2.a_2 updateParamsBuilder = new d_2.b_2.a_2();
        // Setting this flag lets the check further down pass even though no old purchase or
        // external transaction id is given.
        updateParamsBuilder.a = true;
        List<d_2.a_2> paramsList = new ArrayList<>(productDetailsParamsList);
        boolean hasParams = !paramsList.isEmpty();
        if (!hasParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        d_2.a_2 firstParams = paramsList.get(0);
        // Every entry after the first must share the first product's type unless it is
        // play_pass_subs; with one product the loop only runs the null check.
        for (int index = 0; index < paramsList.size(); index++) {
            d_2.a_2 params = paramsList.get(index);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (index != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.a.b();
        for (d_2.a_2 params : paramsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        d_2 billingFlowParams = new d_2();
        // True when the first product has a non-empty package name from b(); it then counts as an
        // extra parameter, and the launch below requires client.j.
        billingFlowParams.a = hasParams && !paramsList.get(0).a.b().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        // Both checks read a literal null, which TextUtils.isEmpty treats as empty, so
        // hasOldPurchase and hasExternalTransaction are always false here.
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateParamsBuilder.a && !hasOldPurchase && !hasExternalTransaction) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        d_2.b_2 updateParams = new d_2.b_2();
        updateParams.a = null;
        updateParams.b = 0;
        billingFlowParams.d = updateParams;
        // The sku list starts empty, so skuDetails is null during launch and every sku-based
        // branch is skipped.
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = s.p(paramsList);

        // Launch the billing flow
        b_2 client = (b_2) billingClient;
        Activity activity = _act;
        e launchResult;
        // The labelled blocks select the result. break launch reports the launchResult already
        // set, break serviceUnavailable falls through to t.g, and a successful start returns
        // before either one.
        launch: {
            serviceUnavailable: {
                if (client.a()) {
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(billingFlowParams.f);
                    s productParamsList = billingFlowParams.e;
                    Iterator<SkuDetails> skuIterator = skuDetailsList.iterator();
                    SkuDetails skuDetails = skuIterator.hasNext() ? skuIterator.next() : null;
                    q productIterator = (q) productParamsList.iterator();
                    d_2.a_2 productParams = (d_2.a_2) (productIterator.hasNext() ? productIterator.next() : null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    h product = productParams.a;
                    String productId = product.c_4;
                    String productType = product.d;
                    // Subscription purchases need client.h; the "inapp" product used here never
                    // takes this branch.
                    if (productType.equals("subs") && !client.h) {
                        i.f("BillingClient", "Current client doesn't support subscriptions.");
                        launchResult = t.i;
                        break launch;
                    }
                    // With the values set above, only billingFlowParams.a can make this true,
                    // because b and c are null, d.b is 0 and g is false.
                    boolean hasExtraParams = billingFlowParams.b != null || billingFlowParams.c != null
                            || billingFlowParams.d.b != 0 || billingFlowParams.a || billingFlowParams.g;
                    if (hasExtraParams && !client.j) {
                        i.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                        launchResult = t.d;
                        break launch;
                    }
                    // skuDetailsList is empty, so this limit never stops the launch here.
                    if (skuDetailsList.size() > 1 && !client.n) {
                        i.f("BillingClient", "Current client doesn't support multi-item purchases.");
                        launchResult = t.j;
                        break launch;
                    }
                    // There is always one product parameter here, so the launch needs client.o.
                    if (!productParamsList.isEmpty() && !client.o) {
                        i.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        launchResult = t.l;
                        break launch;
                    }
                    Callable callable;
                    // client.j selects the bundle-based call l; without it, m is built from just
                    // the product id and type.
                    if (client.j) {
                        boolean pendingPurchasesSupported = client.k;
                        boolean pendingPurchasesEnabled = client.p;
                        boolean alternativeBillingEnabled = client.q;
                        String libraryVersion = client.b;
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = billingFlowParams.d.b;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                            bundle.putString("accountId", billingFlowParams.b);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                            bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                        }
                        if (billingFlowParams.g) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace",
                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                            bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("originalExternalTransactionId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (alternativeBillingEnabled) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        // The sku list is empty in this method, so the else branch below always
                        // builds the bundle.
                        if (!skuDetailsList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            Iterator<SkuDetails> detailsIterator = skuDetailsList.iterator();
                            if (detailsIterator.hasNext()) {
                                detailsIterator.next();
                                throw null;
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                if (1 < skuDetailsList.size()) {
                                    skuDetailsList.get(1);
                                    throw null;
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            // For one product, offerIdTokens gets its offer token and
                            // skuDetailsTokens gets details.f when it is non-empty. additionalSkus
                            // stays empty, because only indexes above 0 add to it.
                            for (int index = 0; index < productParamsList.size(); index++) {
                                d_2.a_2 params = (d_2.a_2) productParamsList.get(index);
                                h details = params.a;
                                if (!details.f.isEmpty()) {
                                    skuDetailsTokens.add(details.f);
                                }
                                offerIdTokens.add(params.b);
                                if (index > 0) {
                                    additionalSkus.add(((d_2.a_2) productParamsList.get(index)).a.c_4);
                                    additionalSkuTypes.add(((d_2.a_2) productParamsList.get(index)).a.d);
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // The else branch always puts SKU_OFFER_ID_TOKEN_LIST, so a client without
                        // client.l stops here with t.k.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.l) {
                            launchResult = t.k;
                            break launch;
                        }
                        if (skuDetails != null) {
                            throw null;
                        }
                        boolean hasSkuPackageName;
                        // A package name here can raise the API level chosen below, through
                        // hasSkuPackageName.
                        if (!TextUtils.isEmpty(productParams.a.b())) {
                            bundle.putString("skuPackageName", productParams.a.b());
                            hasSkuPackageName = true;
                        } else {
                            hasSkuPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // When the activity was opened with a PROXY_PACKAGE extra, that package
                        // and its version name are passed on; "package not found" stands in when
                        // it is not installed.
                        Intent intent = activity.getIntent();
                        if (intent == null) {
                            i.f("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException ex) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Picks the highest level the client supports. It is 17 when client.o is
                        // set and product parameters exist, which is the case for this method.
                        // Otherwise it is 15 with client.m and a package name, 9 with client.k,
                        // and 6 in all other cases.
                        int apiVersion = client.o && !productParamsList.isEmpty() ? 17 : client.m && hasSkuPackageName ? 15 : client.k ? 9 : 6;
                        callable = new l(client, apiVersion, productId, productType, billingFlowParams, bundle);
                    } else {
                        callable = new m(client, productId, productType);
                    }
                    // The call is scheduled with a 5000 ms limit, and get then blocks this thread
                    // for up to another 5000 ms waiting for the bundle.
                    Future future = client.f(callable, 5000L, null, client.c_4);
                    try {
                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = i.a(buyIntentBundle, "BillingClient");
                        String debugMessage = i.d(buyIntentBundle, "BillingClient");
                        // A non-zero code goes to client.c together with the bundle's debug
                        // message, and the method returns without showing any purchase screen.
                        if (responseCode != 0) {
                            i.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            e errorResult = new e();
                            errorResult.a = responseCode;
                            errorResult.b = debugMessage;
                            client.c(errorResult);
                            return;
                        }
                        // The PendingIntent stored under BUY_INTENT is forwarded to
                        // ProxyBillingActivity, which is started from _act.
                        Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                        proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                        activity.startActivity(proxyIntent);
                    } catch (TimeoutException | CancellationException ex) {
                        i.g("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                        launchResult = t.h;
                        break launch;
                    } catch (Exception ex) {
                        i.g("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                        break serviceUnavailable;
                    }
                    return;
                }
            }
            launchResult = t.g;
        }
        // Every path that breaks out of the labelled blocks ends here, handing its result to
        // client.c, the same call used for non-zero response codes.
        client.c(launchResult);
    }

    /**
     * Creates the purchase listener and a new billing client, replacing any earlier one; every
     * SFC_pay method reads the client made here. On code 0 only the first purchase in the list is
     * consumed through handlePurchase, and any other code tells JavaScript BuyCancel with buyed.
     */
    public void initpay() {
        purchasesUpdatedListener =
                (billingResult, purchases) -> {
                    if (billingResult.a == 0) {
                        // Only the first purchase is handled; a code of 0 is expected to come with
                        // at least one entry.
                        Purchase purchase = purchases.get(0);
                        handlePurchase(purchase);
                    } else {

                        Cocos2dxHelper.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Cocos2dxHelper.runOnGLThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        String invoke = "window.callAndroid.BuyCancel('"+buyed+"')";
                                        Cocos2dxJavascriptJavaBridge.evalString(invoke);
                                    }
                                });
                            }
                        });

                        //这里是购买取消报错等失败处理
                    }
                };
        billingClient = new b_2(true, this, purchasesUpdatedListener);
    }

    /**
     * Consumes the purchase identified by its token. The result goes to PurchaseCallback, which
     * tells JavaScript BuySuccess for code 0 and BuyFail otherwise.
     */
    public static void handlePurchase(Purchase SFC_purchase) {
        JSONObject purchaseJson = SFC_purchase.c;
        // Reads "token" first and falls back to "purchaseToken". optString returns an empty
        // string, not null, when the key is missing, so a missing token passes the check below as
        // "".
        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // Consume the purchase
        f consumeParams = new f();
        consumeParams.a = purchaseToken;
        PurchaseCallback listener = new PurchaseCallback();
        b_2 client = (b_2) billingClient;
        e consumeResult;
        // When the client is not connected, the callback gets t.g at once. Otherwise the consume
        // is scheduled with a 30000 ms limit, and a null return from client.f reports client.d().
        if (!client.a()) {
            consumeResult = t.g;
        } else {
            if (client.f(new a0(client, consumeParams, listener), 30000L, new b0(listener, consumeParams), client.b()) != null) {
                return;
            }
            consumeResult = client.d();
        }
        // consumeParams.a is the token, so the callback receives the same token that was consumed.
        listener.a(consumeResult, consumeParams.a);
    }

    public static void SFC_interstitial_status()         {
    }
    public static void SFC_rateus(){
        Uri uri;
        Intent intent;
        try {
            uri = Uri.parse("market://details?id=" + _act.getPackageName());
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SFC_shake(){
        // Vibrates for 200 ms with the Vibrator obtained in onCreate, so it needs onCreate to have
        // run.
        pVib.vibrate(200);
    }
    public static int SFC_banner_show(int start){
        return 0xe9;
    }
    public static int SFC_banner_hide(int start){
        return 0x236;
    }
    public static int SFC_interstitial(int start){
        return 1;
    }
    /**
     * Builds a PrivacyConfig whose English and Chinese page addresses share one base address. The
     * config is stored in PendingIntentFlags.cache under "PrivacyPolicyParams" before
     * PrivacyPolicyActivity starts; it travels through that cache, not the intent extras.
     */
    public static void SFC_privacy(){
        PrivacyConfig config = new PrivacyConfig();
        String s = "https://policy-host.example/sudoku/";
        config.englishPolicyPath = "AppPrivacy" + ".html";
        // content gets the full English address and policyUrl the full Chinese one; each is built
        // by appending the file name to s.
        config.content = s + config.englishPolicyPath;
        config.chinesePolicyPath = "AppPrivacy" + "_cn.html";
        config.policyUrl = s + config.chinesePolicyPath;
        config.icon = null;
        config.titleColor = Color.WHITE;
        config.background = null;
        config.overlayColor = 0xDE000000;

        config.title = null; // 设置隐私弹框标题

        Intent intent = new Intent(_act, PrivacyPolicyActivity.class);
        PendingIntentFlags.cache.put("PrivacyPolicyParams", config);
        _act.startActivity(intent);
    }
    /**
     * Stores the answer in cans as well as returning it: 1 when AdManager allows the rating
     * dialog, 2 otherwise.
     */
    public static int SFC_canjudge(){
        if(AdManager.canShowRateDialog(AdManager.getActivity())){
            cans = 1;
        }
        else {
            cans = 2;
        }
        return cans;
    }
    public static void SFC_judge(int sc){
        // Posts to the handler from Handlers, so the rating operation runs on that handler's
        // thread rather than the caller's thread; sc is passed through unchanged.
        Handlers.get().handler.post(new Runnable() {
            @Override
            public void run() {
                AdManager.doRateOperation(AdManager.getActivity(), sc);
            }
        });
    }
    public static void SFC_reward_start(){
    }
    public static void SFC_reward(){
    }
    public static void SFC_reward_status() {

    }
    public static void SFC_welcome(){

    }
    public static void PaymentStatus(String percent){

    }
    public static void SFC_UM_point(String ID){
    }
    public static void SFC_UM_point_count(String ID,String count){
    }
    public static void SFC_UM_finish_level(int id) {
    }
    public static void SFC_UM_fail_level(int id){
    }
    public static void SFC_UM_start_level(int id){
    }
    public static void SFC_exit(){
        // Shows the exit interstitial through AdManager, and its completion runnable ends the
        // whole process with System.exit(0).
        Handlers.get().handler.post(new Runnable() {
            @Override
            public void run() {

                AdManager.showExitInterstitialAd(AdManager.getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                });
            }
        });
    }
    public static void SFC_gift_wall(){
        Handlers.get().handler.post(new Runnable() {
            @Override
            public void run() {
                GiftManager.getInstance();
                Context activity = AdManager.getActivity();
                Intent intent = new Intent(activity, GiftActivity.class);
                intent.putExtra("type", 0);
                // AdManager.getActivity() is declared as a Context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an
                // Activity.
                if (!(activity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances that are not the task root stop after the base setup, so only the root
        // instance sets AdManager's activity, _act, pVib and the billing client.
        if (!this.isTaskRoot()){
            return;}
        AdManager.setActivity(this);
        resetSettings();
        pVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        _act=this;
        initpay();
    }
    // 檢查登入帳號
    public void onActivityResult(int requestCode, int signInResultCode, Intent data) {
        // Only request code 666 is handled. Missing data gives Status.k, a returned account gives
        // Status.i, and otherwise the sent googleSignInStatus is used, or Status.k when that is
        // absent; the outcome is only logged.
        if(requestCode == 666)
        {
            c.b.b.a.c.a.d.c_2 signInResult;
            if (data == null) {
                signInResult = new c.b.b.a.c.a.d.c_2(null, Status.k);
            }
            else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = data.getParcelableExtra("googleSignInAccount");
                if (googleSignInAccount != null) {
                    signInResult = new c.b.b.a.c.a.d.c_2(googleSignInAccount, Status.i);
                } else {
                    if (status == null) {
                        status = Status.k;
                    }
                    signInResult = new c.b.b.a.c.a.d.c_2(null, status);
                }
            }
            if(signInResult.d.j())
            {
                Log.d("121","onActivityResult: sign in success");
            } else{
                Log.d("121","onActivityResult: sign in fail");
            }
        }
    }
    public static void GoogleLevelup(String level) {
        return;
    }
    public static void GoogleTutorailStart() {
        return;
    }
    public static void GoogleTutorailEnd() {
        return;
    }
    public static void GoogleStartLevel(String level) {
        return;
    }
    public static void GoogleEndLevel(String level) {
        return;
    }
    public static void GoogleUseMoney(String item, int amount) {
        return;
    }
    public static void GoogleGetMoney(String item, int amount) {
        return;
    }
    public static void GoogleUseItem(String item, int amount) {
        return;
    }
    public static void GoogleUpdateScore(String board, int score) {
        return;
    }
    /**
     * Builds window.callAndroid.<functionName>('<SFC_str>') and evaluates it on the GL thread,
     * where the JavaScript bridge expects to run.
     */
    public static void callCreator(final String functionName,final String SFC_str){
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                String invoke = "window.callAndroid."+functionName+"('"+SFC_str+"')";
                Cocos2dxJavascriptJavaBridge.evalString(invoke);
            }
        });
    }
    /**
     * Converts the one-based type into the zero-based buycode and starts the connect, query and
     * buy chain. The returned 2 is fixed and says nothing about the outcome, which arrives later
     * through window.callAndroid callbacks. For example, type 1 gives buycode 0, the index of
     * "removead".
     */
    public static int launchPurchase(int type) {
        buycode=type-1;
        SFC_pay_connect();
        return 2;
    }

    public void resetSettings() {
        // Gives the GL view input focus, then starts AdManager's statistics setup.
        getGLSurfaceView().requestFocus();
        AdManager.initStatisticsSdkAfterPrivacyPolicyAgreed(this);
    }
    public void onResume() {
        super.onResume();
    }
    public void initbanner(){
        // Adds AdManager's banner at the bottom of the content FrameLayout at full width.
        // INVISIBLE keeps its layout space while it is hidden.
        FrameLayout rootContainer = (FrameLayout) _act.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        mBannerView = AdManager.getBannerAdView();
        rootContainer.addView(mBannerView, lp);
        mBannerView.setVisibility(View.INVISIBLE);
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        // Matches the check in onCreate: only the root instance clears AdManager's activity.
        if (!this.isTaskRoot()){ super.onDestroy(); return; }
        AdManager.setActivity(null);
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil sizes: 5-6-5 colour with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
