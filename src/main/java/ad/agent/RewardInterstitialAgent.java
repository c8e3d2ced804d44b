/*
 * Loads one rewarded ad of the g0.a_2 type through its static b, using a request from
 * AdState.buildRequest, keeps the loaded object in interstitialAd and shows it against an
 * Activity. load resets rewardStatus to 0, the l callback c raises it to 1 and the p reward
 * callback raises it to 2. getAdSize hands that value to callers. Load results and show events go
 * to the inherited adListener.
 */
package ad.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.state.AdState;
import app.util.Logger;

import c.b.b.a.a.p;

public class RewardInterstitialAgent extends SizedAdAgent {
    /**
     * 0：加载状态，1：已展示，2：已获得奖励
     */
    public int rewardStatus = 0;
    public c.b.b.a.a.g0.a_2 interstitialAd;

    public RewardInterstitialAgent(Context context, String groupName, String admobId, int admobIdIndex, int adPriority) {
        super(context, groupName, admobId, admobIdIndex, adPriority);
    }

    @Override
    public void load(final String adUnitId) {
        // Reset on each load so a reused agent never reports the status of an earlier ad.
        rewardStatus = 0;
        // b receives the loaded object and a receives an m error, and each forwards to adListener;
        // the debug log below can run before either callback.
        c.b.b.a.a.g0.a_2.b(context, adUnitId, AdState.buildRequest(), new c.b.b.a.a.g0.b_2() {
            @Override
            public void b(Object ad) {
                // Stored before e() so the listener can call showAd straight away.
                interstitialAd = (c.b.b.a.a.g0.a_2) ad;
                adListener.e();
            }

            @Override
            public void a(c.b.b.a.a.m error) {
                adListener.c(error);
            }
        });


        if (Logger.debug)
            Log.v("RewardAdAgent", "loadAdByOrder:" + toString());
    }

    @Override
    public int getAdType() {
        // Type code 7 sets this agent apart from RewardVideoAgent, which returns 5.
        return 7;
    }

    @Override
    public void destroyAd() {
        if (interstitialAd != null) {
            // Passing null to c, the method showAd uses to attach its l callbacks, detaches them
            // before the reference is dropped.
            interstitialAd.c(null);
            interstitialAd = null;
        }
    }

    @Override
    public boolean showAd(final Activity activity) {
        if (Logger.debug)
            Log.e("RewardAdAgent", "showAd:11111");
        // With no loaded ad or no activity this returns false, attaches nothing and leaves
        // rewardStatus as it was.
        if (this.interstitialAd != null && activity != null) {
            if (Logger.debug)
                Log.e("RewardAdAgent", "showAd:2222");
            // The callback is set before d starts showing. Both a and b report closed, so a
            // failure looks the same as a normal close.
            interstitialAd.c(new c.b.b.a.a.l() {
                @Override
                public void c() {
                    // Set before f is called, so a listener that reads getAdSize inside f already
                    // sees 1.
                    rewardStatus = 1;
                    adListener.f();
                }

                @Override
                public void a() {
                    adListener.b();
                }

                @Override
                public void b(c.b.b.a.a.a_2 adError) {
                    adListener.b();
                }
            });
            interstitialAd.d(activity, new p() {
                @Override
                public void a(c.b.b.a.a.f0.a_2 rewardItem) {
                    if (Logger.debug)
                        Log.e("RewardAdAgent", "onUserEarnedReward:");
                    rewardStatus = 2;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public int getAdSize() {
        // Exposes rewardStatus through the size accessor: 0 after load, 1 after c, 2 after the
        // reward callback.
        return rewardStatus;
    }
}
