// Stand-in for the Play Billing library's BillingResult: response code and debug message.
package c.a.a.a;

public class e {
    public int a;
    public String b;

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
