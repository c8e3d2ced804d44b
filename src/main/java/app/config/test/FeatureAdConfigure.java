/*
 * Holds per-feature interstitial settings with an interval classification and counts. There is no
 * constructor, so booleans start false, counts zero and strings null.
 */
package app.config.test;

public class FeatureAdConfigure {
    public String name;
    public boolean showGiftAdWhenFailed;
    public String intervalClassify;
    public String intervalType;
    public boolean showInterstitialAd;
    public int defaultIntervalCount;
    public int firstIntervalCount;

    @Override
    public String toString() {
        // Omits firstIntervalCount and prints a constant false for mFinishActivityWhenAdOpened,
        // while toJson writes both keys.
        return "TestFeatureAdConfigure{" +
                "mName='" + name + '\'' +
                ", mFinishActivityWhenAdOpened=" + false +
                ", mShowGiftAdWhenFailed=" + showGiftAdWhenFailed +
                ", mIntervalClassify='" + intervalClassify + '\'' +
                ", mIntervalType='" + intervalType + '\'' +
                ", mShowInterstitialAd=" + showInterstitialAd +
                ", mDefaultIntervalCount=" + defaultIntervalCount +
                '}';
    }
}
