// Stand-in for the Play Billing library's buy-intent call with extra parameters: asks the bound billing
// service for the purchase screen of one product.
package c.a.a.a;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;

public class l implements Callable<Bundle> {
    private final b_2 client;
    private final int apiVersion;
    private final String productId;
    private final String productType;
    private final Bundle extras;

    public l(b_2 client, int apiVersion, String productId, String productType, d_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() throws DeadObjectException {
        InAppBillingService billingService = client.service;
        if (billingService == null) {
            throw new DeadObjectException();
        }
        return billingService.getBuyIntent(apiVersion, productId, productType, extras);
    }
}
