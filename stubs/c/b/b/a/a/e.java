// Stand-in for the mobile ads SDK's native ad loader: a(f) runs the built loader.
package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.a.z.a.z2;
import c.b.b.a.a.z.a.z3;

public class e {
    public final Context context;
    public final z2 loader;

    public e(Context context, z2 loader, z3 converter) {
        this.context = context;
        this.loader = loader;
    }

    public void a(f request) {
        loader.a(request);
    }
}
