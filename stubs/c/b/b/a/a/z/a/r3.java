// Stand-in for the mobile ads SDK's wrapper that carries an ad event listener to a loader.
package c.b.b.a.a.z.a;

import c.b.b.a.a.c_2;

public class r3 {
    public final c_2 listener;

    public r3(c_2 listener) {
        this.listener = listener;
    }
}
