// Stand-in for the mobile ads SDK's reward item: a type and an amount.
package c.b.b.a.a.f0;

public class a_2 {
    public final String type;
    public final int amount;

    public a_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
