// Stand-in for what the mobile ads SDK's full-screen ad load callbacks share: b(ad) loaded, a(m) failed.
package c.b.b.a.a.z.a;

import c.b.b.a.a.m;

public abstract class LoadCallback {
    public void b(Object ad) {
    }

    public void a(m error) {
    }
}
