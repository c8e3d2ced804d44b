// Stand-in for the mobile ads SDK's request converter (a shared instance, only passed along).
package c.b.b.a.a.z.a;

public class z3 {
    public static final z3 a = new z3();
}
