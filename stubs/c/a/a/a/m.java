// Stand-in for the Play Billing library's plain buy-intent call (no extra parameters).
package c.a.a.a;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    private final b_2 client;
    private final String productId;
    private final String productType;

    public m(b_2 client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() throws DeadObjectException {
        InAppBillingService billingService = client.service;
        if (billingService == null) {
            throw new DeadObjectException();
        }
        return billingService.getBuyIntent(3, productId, productType, null);
    }
}
