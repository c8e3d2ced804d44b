// Stand-in for the Play Billing library's ConsumeParams: the token of the purchase to consume.
package c.a.a.a;

public class f {
    public String a;
}
