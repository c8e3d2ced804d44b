// Stand-in for the Play Billing library's broadcast manager: the app context, the purchases receiver
// and the app's purchases listener the receiver reports to.
package c.a.a.a;

import android.content.Context;

public class x {
    public final Context a;
    public final w b;
    final j listener;

    x(Context context, j listener) {
        a = context;
        this.listener = listener;
        b = new w(this);
    }
}
