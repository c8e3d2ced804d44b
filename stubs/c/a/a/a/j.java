// Stand-in for the Play Billing library's PurchasesUpdatedListener.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j {
    void a(e billingResult, List<Purchase> purchases);
}
