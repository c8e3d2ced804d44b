// Stand-in for what the mobile ads SDK's full-screen ads (interstitial, rewarded, rewarded interstitial,
// app open) share: the ad unit id, the show callback set by c(l), and the show itself, posted on the main
// looper: the callback hears showed, a rewarded ad's listener gets the reward, then the callback hears
// dismissed.
package c.b.b.a.a.z.a;

import c.b.b.a.a.l;
import c.b.b.a.a.m;
import c.b.b.a.a.p;

public abstract class FullScreenAd {
    public final String adUnitId;
    public l callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers a load on the main looper: the ad when it fills, the error when a test made loads fail. */
    protected static void load(final LoadCallback loadCallback, final FullScreenAd ad) {
        t.f.answer(new t.Answer() {
            @Override
            public void fill() {
                loadCallback.b(ad);
            }

            @Override
            public void fail(m error) {
                loadCallback.a(error);
            }
        });
    }

    public void c(l callback) {
        this.callback = callback;
    }

    protected void present(final p rewardListener) {
        // All three calls come at once with a fixed reward, where the SDK waits for the user and
        // pays the reward set for the ad unit.
        t.f.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.c();
                }
                if (rewardListener != null) {
                    rewardListener.a(new c.b.b.a.a.f0.a_2("reward", 1));
                }
                if (callback != null) {
                    callback.a();
                }
            }
        });
    }
}
