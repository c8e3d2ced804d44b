/*
 * Groups six settings objects and renders them as text or as a JSONObject. The constructor creates
 * only otherConfigure; the other five stay null until assigned. toString prints a null section as
 * null, and toJson leaves it out. toJson reads the public fields directly, so its keys and values
 * must be kept in step with each settings class by hand, including the constant false keys those
 * classes print.
 */
package app.config.test;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestConfigData {

    public AdvConfigure advConfigure;
    public AppWallConfigure appWallConfigure;
    public EnterAdConfigure enterAdConfigure;
    public ExitAdConfigure exitAdConfigure;
    public FeatureAdConfigure featureAdConfigure;
    public OtherConfigure otherConfigure;

    /**
     * With only this section present, a fresh instance's toJson holds the single key
     * mTestOtherConfigure.
     */
    public TestConfigData() {
        otherConfigure = new OtherConfigure();
    }


    @Override
    public String toString() {
        return "TestData{" +
                "mTestAdvConfigure=" + advConfigure +
                ", mTestAppWallConfigure=" + appWallConfigure +
                ", mTestEnterAdConfigure=" + enterAdConfigure +
                ", mTestExitAdConfigure=" + exitAdConfigure +
                ", mTestFeatureAdConfigure=" + featureAdConfigure +
                ", mTestOtherConfigure=" + otherConfigure +
                '}';
    }


    /**
     * Builds one nested object per non-null section, using the same outer keys as toString, such
     * as mTestAdvConfigure. Values are put field by field, and JSONException from put propagates
     * to the caller.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        if (advConfigure != null) {
            JSONObject jo = new JSONObject();
            jo.put("mEnable", advConfigure.enable);
            jo.put("mUseTestId", false);
            // JSONObject.put with a null value removes the key instead of storing it, so
            // mAdLimitLevel never appears in the result.
            jo.put("mAdLimitLevel", null);
            jo.put("mAdLoadIntervalTime", advConfigure.adLoadIntervalTime);
            jo.put("mMuted", advConfigure.muted);
            jo.put("mAppOpenAdTime", advConfigure.appOpenAdTime);
            jo.put("mHasAppOpenAdCallBack", advConfigure.hasAppOpenAdCallBack);
            jo.put("mHasGiftRestartDialogCallBack", false);
            // Each list becomes a JSONArray of its strings; a list filled by addEntries with key 3
            // set to true gives ["3-true"].
            jo.put("mClassifyEnable", new JSONArray(advConfigure.classifyEnable));
            jo.put("mClassifyFirstEnable", new JSONArray(advConfigure.classifyFirstEnable));
            jo.put("mClassifyMaxCount", new JSONArray(advConfigure.classifyMaxCount));
            data.put("mTestAdvConfigure", jo);
        }
        if (appWallConfigure != null) {
            JSONObject jo = new JSONObject();
            jo.put("isLogEnabled", appWallConfigure.logEnabled);
            jo.put("isAppWallEnable", appWallConfigure.appWallEnable);
            jo.put("isBannerEnable", appWallConfigure.bannerEnable);
            jo.put("isInterstitialEnable", appWallConfigure.interstitialEnable);
            // isGiftInListEnable has no field in AppWallConfigure and is always false.
            jo.put("isGiftInListEnable", false);
            jo.put("dialogFirstIntervalCount", appWallConfigure.dialogFirstIntervalCount);
            data.put("mTestAppWallConfigure", jo);
        }
        if (enterAdConfigure != null) {
            JSONObject jo = new JSONObject();
            // A null name is removed by put in the same way, so the mName key is missing until a
            // name is set; this also holds for the other string fields below.
            jo.put("mName", enterAdConfigure.name);
            jo.put("mFinishActivityWhenAdOpened", enterAdConfigure.finishActivityWhenAdOpened);
            jo.put("mShowInterstitialAd", enterAdConfigure.showInterstitialAd);
            jo.put("mEnterAdExecuted", enterAdConfigure.enterAdExecuted);
            data.put("mTestEnterAdConfigure", jo);
        }
        if (exitAdConfigure != null) {
            JSONObject jo = new JSONObject();
            jo.put("mName", exitAdConfigure.name);
            jo.put("mShowRateDialog", exitAdConfigure.showRateDialog);
            jo.put("mShowInterstitialAd", exitAdConfigure.showInterstitialAd);
            jo.put("mShowExitDialog", exitAdConfigure.showExitDialog);
            jo.put("mLeavingDialogDuration", exitAdConfigure.leavingDialogDuration);
            jo.put("mBlackTheme", exitAdConfigure.blackTheme);
            jo.put("mLargeIcon", false);
            jo.put("mShowLeavingText", exitAdConfigure.showLeavingText);
            jo.put("mShowRateGift", exitAdConfigure.showRateGift);
            data.put("mTestExitAdConfigure", jo);
        }
        if (featureAdConfigure != null) {
            JSONObject jo = new JSONObject();
            jo.put("mName", featureAdConfigure.name);
            jo.put("mFinishActivityWhenAdOpened", false);
            jo.put("mShowGiftAdWhenFailed", featureAdConfigure.showGiftAdWhenFailed);
            jo.put("mIntervalClassify", featureAdConfigure.intervalClassify);
            jo.put("mIntervalType", featureAdConfigure.intervalType);
            jo.put("mShowInterstitialAd", featureAdConfigure.showInterstitialAd);
            jo.put("mDefaultIntervalCount", featureAdConfigure.defaultIntervalCount);
            // firstIntervalCount is written here even though FeatureAdConfigure.toString leaves it
            // out.
            jo.put("mFirstIntervalCount", featureAdConfigure.firstIntervalCount);
            data.put("mTestFeatureAdConfigure", jo);
        }
        if (otherConfigure != null) {
            JSONObject jo = new JSONObject();
            jo.put("mDebug", otherConfigure.debug);
            jo.put("mHideEnterAd", otherConfigure.hideEnterAd);
            jo.put("mHideAllAds", otherConfigure.hideAllAds);
            // Both statistics flags are constants, matching OtherConfigure.toString.
            jo.put("mStatisticsSdkPreInited", false);
            jo.put("mStatisticsSdkInited", false);
            jo.put("mAdmobVersion", otherConfigure.admobVersion);
            jo.put("mPreloadAds", new JSONArray(otherConfigure.preloadAds));
            jo.put("mAdmobGroupNames", new JSONArray(otherConfigure.admobGroupNames));
            data.put("mTestOtherConfigure", jo);
        }
        // Returns an empty object only when every section is null; each call builds a new object.
        return data;
    }
}
