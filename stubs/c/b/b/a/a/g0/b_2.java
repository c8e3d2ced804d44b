// Stand-in for the mobile ads SDK's rewarded interstitial load callback: b(ad) loaded, a(m) failed.
package c.b.b.a.a.g0;

import c.b.b.a.a.z.a.LoadCallback;

public abstract class b_2 extends LoadCallback {
}
