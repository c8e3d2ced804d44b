/*
 * Loads one rewarded video through f0.b_2's static b, with a request from AdState.buildRequest,
 * stores it in rewardAd and shows it against an Activity. It follows the same steps as
 * RewardInterstitialAgent and differs only in the ad types and in type code 5. rewardStatus goes
 * from 0 on load to 1 when c fires and to 2 when the p reward callback fires. getAdSize hands that
 * value back to callers.
 */
package ad.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.state.AdState;
import app.util.Logger;

import c.b.b.a.a.p;

public class RewardVideoAgent extends SizedAdAgent {
    /**
     * 0：加载状态，1：已展示，2：已获得奖励
     */
    public int rewardStatus = 0;
    public c.b.b.a.a.f0.b_2 rewardAd;

    public RewardVideoAgent(Context context, String groupName, String admobId, int admobIdIndex, int adPriority) {
        super(context, groupName, admobId, admobIdIndex, adPriority);
    }

    @Override
    public void load(final String adUnitId) {
        // Cleared on every load so the status of a previous video is not carried over.
        rewardStatus = 0;
        // Success arrives in b and failure in a as an m error, and both are passed to adListener.
        c.b.b.a.a.f0.b_2.b(context, adUnitId, AdState.buildRequest(), new c.b.b.a.a.f0.c_2() {
            @Override
            public void b(Object ad) {
                // Stored before e() so the listener can call showAd straight away.
                rewardAd = (c.b.b.a.a.f0.b_2) ad;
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
        // Type code 5, against 7 for the interstitial variant.
        return 5;
    }

    @Override
    public void destroyAd() {
        if (rewardAd != null) {
            // c is the same method showAd uses to attach the l callbacks; null detaches them
            // before the ad is released.
            rewardAd.c(null);
            rewardAd = null;
        }
    }

    @Override
    public boolean showAd(final Activity activity) {
        if (Logger.debug)
            Log.e("RewardAdAgent", "showAd:11111");
        // False with no side effects when no video has loaded yet or the activity is null.
        if (rewardAd != null && activity != null) {
            if (Logger.debug)
                Log.e("RewardAdAgent", "showAd:2222");
            // The callback is set before d starts showing. Both a and b report closed, so a
            // failure looks the same as a normal close.
            rewardAd.c(new c.b.b.a.a.l() {
                @Override
                public void c() {
                    // Updated before f so listeners that query getAdSize from f read 1.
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
            rewardAd.d(activity, new p() {
                @Override
                public void a(c.b.b.a.a.f0.a_2 rewardItem) {
                    if (Logger.debug)
                        Log.e("RewardAdAgent", "onUserEarnedReward:");
                    // Only this callback produces status 2.
                    rewardStatus = 2;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public int getAdSize() {
        // Returns rewardStatus, not a size: 0, 1 or 2 as set by load, c and the reward callback.
        return rewardStatus;
    }
}
