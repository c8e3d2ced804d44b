// Stand-in for the Play Billing library's proxy activity: shows the purchase screen from BUY_INTENT and
// broadcasts its result as PURCHASES_UPDATED to the billing client's receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import java.util.ArrayList;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE_PURCHASE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // This stub handles only BUY_INTENT, while the library's proxy activity also launches
        // subscription-management and in-app-message intents.
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_PURCHASE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException ex) {
            sendResult(6, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PURCHASE) {
            return;
        }
        int code = resultCode != RESULT_OK ? 1 /* USER_CANCELED */ : data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 6);
        sendResult(code, data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA"));
        finish();
    }

    private void sendResult(int code, String purchaseJson) {
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        intent.putExtra("RESPONSE_CODE", code);
        if (purchaseJson != null) {
            ArrayList<String> purchases = new ArrayList<>();
            purchases.add(purchaseJson);
            intent.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", purchases);
        }
        sendBroadcast(intent);
    }
}
