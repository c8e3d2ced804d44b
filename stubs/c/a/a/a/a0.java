// Stand-in for the Play Billing library's consume call: asks the bound billing service to consume the
// purchase token and hands the result to the listener on the main thread.
package c.a.a.a;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;

public class a0 implements Callable<Object> {
    private final b_2 client;
    private final f params;
    private final g listener;

    public a0(b_2 client, f params, g listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        InAppBillingService billingService = client.service;
        e result;
        if (billingService == null) {
            result = t.g;
        } else {
            int code = billingService.consumePurchase(params.a);
            result = code == 0 ? t.f : t.result(code, "Error consuming purchase with token. Response code: " + code);
        }
        client.c_4.post(() -> listener.a(result, params.a));
        return null;
    }
}
