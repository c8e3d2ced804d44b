// Stand-in for the mobile ads SDK's ad event listener: closed b(), load failed c(m), loaded e(), opened f().
package c.b.b.a.a;

public abstract class c_2 {
    public void b() {
    }

    public void c(m error) {
    }

    public void e() {
    }

    public void f() {
    }
}
