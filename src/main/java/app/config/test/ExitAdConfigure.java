/*
 * Holds exit-time settings for the rate and exit dialogs, the interstitial ad, the theme and the
 * leaving text. The constructor turns most display options on and leaves the interstitial and
 * black theme off.
 */
package app.config.test;

public class ExitAdConfigure {
    public String name;
    public boolean showInterstitialAd;
    public boolean showRateDialog;
    public boolean showExitDialog;
    public int leavingDialogDuration;
    public boolean blackTheme;
    public boolean showLeavingText;
    public boolean showRateGift;

    public ExitAdConfigure() {
        showInterstitialAd = false;
        showRateDialog = true;
        showExitDialog = true;
        // No unit is shown here; the 2000 default passes unchanged into TestConfigData.toJson as
        // mLeavingDialogDuration.
        leavingDialogDuration = 2000;
        blackTheme = false;
        showLeavingText = true;
        showRateGift = true;
    }

    @Override
    public String toString() {
        // mLargeIcon has no field in this class and always prints false, just as toJson writes it.
        return "TestExitAdConfigure{" +
                "mName='" + name + '\'' +
                ", mShowInterstitialAd=" + showInterstitialAd +
                ", mShowRateDialog=" + showRateDialog +
                ", mShowExitDialog=" + showExitDialog +
                ", mLeavingDialogDuration=" + leavingDialogDuration +
                ", mBlackTheme=" + blackTheme +
                ", mLargeIcon=" + false +
                ", mShowLeavingText=" + showLeavingText +
                ", mShowRateGift=" + showRateGift +
                '}';
    }
}
