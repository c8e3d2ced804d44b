// Stand-in for the mobile ads SDK's mediation adapter creator (only passed along).
package c.b.b.a.h.a;

public class y50 {
    public y50() {
    }
}
