// Stand-in for the Play Billing library's ConsumeResponseListener.
package c.a.a.a;

public interface g {
    void a(e billingResult, String purchaseToken);
}
