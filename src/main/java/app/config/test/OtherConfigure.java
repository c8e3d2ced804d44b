/*
 * Holds global switches for debug and for hiding entry or all ads, a version string and two name
 * lists. The constructor creates both lists empty, so they start out empty instead of null.
 */
package app.config.test;

import java.util.ArrayList;
import java.util.List;

public class OtherConfigure {
    public boolean debug;
    public boolean hideEnterAd;
    public boolean hideAllAds;
    public String admobVersion;

    public OtherConfigure() {
        preloadAds = new ArrayList<>();
        admobGroupNames = new ArrayList<>();
    }

    public List<String> preloadAds;
    public List<String> admobGroupNames;

    @Override
    public String toString() {
        // The two statistics flags have no fields and always print false, the same constants
        // toJson writes.
        return "TestOtherConfigure{" +
                "mDebug=" + debug +
                ", mHideEnterAd=" + hideEnterAd +
                ", mHideAllAds=" + hideAllAds +
                ", mStatisticsSdkPreInited=" + false +
                ", mStatisticsSdkInited=" + false +
                ", mAdmobVersion='" + admobVersion + '\'' +
                ", mPreloadAds=" + preloadAds +
                ", mAdmobGroupNames=" + admobGroupNames +
                '}';
    }
}
