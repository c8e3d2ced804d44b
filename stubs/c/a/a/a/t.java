// Stand-in for the Play Billing library's table of fixed BillingResults.
package c.a.a.a;

public class t {
    public static final e a = result(6, "An internal error occurred.");
    public static final e b = result(3, "Billing service unavailable on device.");
    public static final e c = result(5, "Client is already in the process of connecting to billing service.");
    public static final e d = result(-2, "Client does not support extra params.");
    public static final e f = result(0, "");
    public static final e g = result(-1, "Service connection is disconnected.");
    public static final e h = result(-3, "Timeout communicating with service.");
    public static final e i = result(-2, "Client does not support subscriptions.");
    public static final e j = result(-2, "Client does not support multi-item purchases.");
    public static final e k = result(-2, "Play Store version installed does not support cross selling products.");
    public static final e l = result(-2, "Client does not support ProductDetails.");

    static e result(int code, String message) {
        e result = new e();
        result.a = code;
        result.b = message;
        return result;
    }
}
