// Stand-in for the mobile ads SDK's rewarded ad load callback: b(ad) loaded, a(m) failed.
package c.b.b.a.a.f0;

import c.b.b.a.a.z.a.LoadCallback;

public abstract class c_2 extends LoadCallback {
}
