// Stand-in for the mobile ads SDK's full-screen content callback: dismissed a(), failed to show b(a_2), showed c().
package c.b.b.a.a;

public abstract class l {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
