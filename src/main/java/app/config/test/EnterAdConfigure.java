/*
 * Holds settings for an ad shown on entry. Interstitial display defaults to on, the other flags
 * stay false, and name stays null until assigned.
 */
package app.config.test;

public class EnterAdConfigure {
    public String name;
    public boolean finishActivityWhenAdOpened;
    public boolean showInterstitialAd;
    public boolean enterAdExecuted;

    public EnterAdConfigure() {
        showInterstitialAd = true;
    }

    @Override
    public String toString() {
        // A null name prints as 'null' inside the quotes.
        return "TestEnterAdConfigure{" +
                "mName='" + name + '\'' +
                ", mFinishActivityWhenAdOpened=" + finishActivityWhenAdOpened +
                ", mShowInterstitialAd=" + showInterstitialAd +
                ", mEnterAdExecuted=" + enterAdExecuted +
                '}';
    }
}
