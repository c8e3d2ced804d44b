// Stand-in for the mobile ads SDK's native loader handle; it hands each request to its inner part.
package c.b.b.a.a.z.a;

import c.b.b.a.a.f;

public class z2 {
    public final a3 inner;

    public z2(a3 inner) {
        this.inner = inner;
    }

    public void a(f request) {
        inner.a(request);
    }
}
