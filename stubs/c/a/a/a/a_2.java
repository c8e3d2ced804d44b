// Stand-in for the Play Billing library's BillingClient (minified name): the type callers keep.
package c.a.a.a;

public abstract class a_2 {
}
