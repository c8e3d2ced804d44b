// Stand-in for the mobile ads SDK's client API handle (only passed along).
package c.b.b.a.a.z.a;

public class r {
}
