// Stand-in for the mobile ads SDK's native ad view: a frame that holds the bound ad's views; a(b_2) binds.
package c.b.b.a.a.c0;

import android.content.Context;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout {
    public b_2 nativeAd;

    public d_2(Context context) {
        super(context);
    }

    /**
     * This only stores the ad; the SDK also registers the ad's views.
     */
    public void a(b_2 ad) {
        nativeAd = ad;
    }
}
