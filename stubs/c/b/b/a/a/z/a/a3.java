// Stand-in for the mobile ads SDK's inner part of a native loader; this base one ignores requests.
package c.b.b.a.a.z.a;

import c.b.b.a.a.f;

public class a3 {
    public a3() {
    }

    public void a(f request) {
    }
}
