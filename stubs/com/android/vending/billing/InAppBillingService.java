// Stand-in for the Play Store's in-app billing service, the remote end the billing client binds to.
// This machine has no Play Store: nothing binds it unless a test registers it as the service for
// "com.android.vending.billing.InAppBillingService.BIND". It sells only the in-app products it is
// built with (a details query is answered with the asked ids that it stocks), hands out a purchase
// screen whose result carries the new purchase, and consumes only purchases it made and not yet
// consumed.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class InAppBillingService extends Binder {
    public static final int OK = 0, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8;
    private final Context context;
    private final List<String> stock;
    private final Set<String> unconsumed = Collections.synchronizedSet(new HashSet<>());

    public InAppBillingService(Context context, String... inAppProducts) {
        this.context = context;
        stock = Arrays.asList(inAppProducts);
    }

    /**
     * This stub takes the product ids as a List, while the Play Store's AIDL getSkuDetails takes
     * an API version, the caller's package name and a Bundle of ids.
     */
    public Bundle getProductDetails(String type, List<String> productIds) {
        ArrayList<String> details = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (String productId : productIds) {
                if (!stock.contains(productId)) {
                    continue;
                }
                details.add(json("productId", productId, "type", type, "title", productId,
                        "packageName", context.getPackageName(), "skuDetailsToken", "details:" + productId,
                        "oneTimePurchaseOfferDetails", json("offerIdToken", "offer:" + productId)).toString());
            }
        }
        Bundle response = response(OK, "");
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    /** The purchase screen; when the buyer confirms, it returns its own extras as the result. */
    public Bundle getBuyIntent(int apiVersion, String productId, String type, Bundle extras) {
        if (!"inapp".equals(type) || !stock.contains(productId)) {
            return response(ITEM_UNAVAILABLE, "Item is not available for purchase.");
        }
        String token = UUID.randomUUID().toString();
        JSONObject purchase = json("orderId", "order:" + token, "packageName", context.getPackageName(),
                "productId", productId, "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
                "purchaseToken", token, "quantity", 1);
        unconsumed.add(token);
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase.toString());
        Bundle response = response(OK, "");
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, token.hashCode(), screen,
                PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    /**
     * This stub takes only the token, while the Play Store's AIDL consumePurchase also takes an
     * API version and the caller's package name.
     */
    public int consumePurchase(String purchaseToken) {
        return unconsumed.remove(purchaseToken) ? OK : ITEM_NOT_OWNED;
    }

    private static Bundle response(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int n = 0; n < pairs.length; n += 2) {
                object.put((String) pairs[n], pairs[n + 1]);
            }
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        return object;
    }
}
