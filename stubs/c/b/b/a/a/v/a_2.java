// Stand-in for the mobile ads SDK's app-open ad: b(...) loads (answered on the main looper), c(l) sets the
// show callback, d(Activity) shows: the callback hears showed, then dismissed.
package c.b.b.a.a.v;

import android.app.Activity;
import android.content.Context;

import c.b.b.a.a.f;
import c.b.b.a.a.z.a.FullScreenAd;
import c.b.b.a.a.z.a.LoadCallback;

public abstract class a_2 extends FullScreenAd {
    protected a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void b(Context context, final String adUnitId, f request, int orientation, final a_3 loadCallback) {
        load(loadCallback, new a_2(adUnitId) {
        });
    }

    /**
     * The activity is unused here; the SDK shows the ad from it.
     */
    public void d(Activity activity) {
        present(null);
    }

    public abstract static class a_3 extends LoadCallback {
    }
}
