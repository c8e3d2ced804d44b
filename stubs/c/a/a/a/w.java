// Stand-in for the Play Billing library's purchases receiver: turns a PURCHASES_UPDATED broadcast
// (sent when the purchase screen returns) into a call of the app's purchases listener.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class w extends BroadcastReceiver {
    private static final String TAG = "BillingBroadcastManager";
    public boolean c_4;
    public final x d;

    w(x owner) {
        d = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        e result = t.result(c.b.b.a.h.i.i.a(extras, TAG), c.b.b.a.h.i.i.d(extras, TAG));
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            for (String json : data) {
                try {
                    // No signatures are read here, though the library pairs each entry with one
                    // from INAPP_DATA_SIGNATURE_LIST.
                    purchases.add(new Purchase(json));
                } catch (JSONException ex) {
                    c.b.b.a.h.i.i.g(TAG, "Got an exception trying to decode the purchase!", ex);
                }
            }
        }
        d.listener.a(result, purchases);
    }
}
