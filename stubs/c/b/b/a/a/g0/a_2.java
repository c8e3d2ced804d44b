// Stand-in for the mobile ads SDK's rewarded interstitial ad: b(...) loads (answered on the main looper), c(l) sets the
// show callback, d(Activity, p) shows: the callback hears showed, the listener gets the reward, then the
// callback hears dismissed.
package c.b.b.a.a.g0;

import android.app.Activity;
import android.content.Context;

import c.b.b.a.a.f;
import c.b.b.a.a.p;
import c.b.b.a.a.z.a.FullScreenAd;

public abstract class a_2 extends FullScreenAd {
    protected a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void b(Context context, final String adUnitId, f request, final b_2 loadCallback) {
        load(loadCallback, new a_2(adUnitId) {
        });
    }

    /**
     * The activity is unused here; the SDK shows the ad from it.
     */
    public void d(Activity activity, final p rewardListener) {
        present(rewardListener);
    }
}
