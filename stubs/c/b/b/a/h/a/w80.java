// Stand-in for the mobile ads SDK's wrapper that carries a native-ad-loaded listener to a loader.
package c.b.b.a.h.a;

import c.b.b.a.a.c0.b_2;

public class w80 {
    public final b_2.c_2 listener;

    public w80(b_2.c_2 listener) {
        this.listener = listener;
    }
}
