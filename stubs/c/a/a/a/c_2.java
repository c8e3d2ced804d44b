// Stand-in for the Play Billing library's BillingClientStateListener: setup finished.
package c.a.a.a;

public interface c_2 {
    /**
     * The library's listener also has onBillingServiceDisconnected, but this stub has only setup
     * finished.
     */
    void a(e billingResult);
}
