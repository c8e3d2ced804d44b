// Stand-in for the Play Billing library's product details query: asks the bound billing service and
// hands its answer to the listener on the main thread.
package c.a.a.a;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class y implements Callable<Object> {
    private final b_2 client;
    private final k params;
    private final i listener;

    public y(b_2 client, k params, i listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<String> ids = new ArrayList<>();
        String type = "inapp";
        for (k.b_2 product : params.a) {
            ids.add(product.a);
            type = product.b;
        }
        List<h> details = new ArrayList<>();
        e result;
        InAppBillingService billingService = client.service;
        if (billingService == null) {
            result = t.g;
        } else {
            // All ids go in one call here, where the library asks the service in batches of at
            // most 20 ids.
            Bundle response = billingService.getProductDetails(type, ids);
            int code = c.b.b.a.h.i.i.a(response, "BillingClient");
            result = code == 0 ? t.f : t.result(code, c.b.b.a.h.i.i.d(response, "BillingClient"));
            ArrayList<String> list = response.getStringArrayList("DETAILS_LIST");
            if (code == 0 && list != null) {
                try {
                    for (String json : list) {
                        details.add(new h(json));
                    }
                } catch (JSONException ex) {
                    c.b.b.a.h.i.i.g("BillingClient", "Got a JSON exception trying to decode ProductDetails.", ex);
                    result = t.result(6, "Error trying to decode details.");
                    details.clear();
                }
            }
        }
        e finalResult = result;
        client.c_4.post(() -> listener.a(finalResult, details));
        return null;
    }
}
