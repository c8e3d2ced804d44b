/*
 * Holds app wall switches and a first-interval count, defaulting to wall on, banner and
 * interstitial off, and count 2.
 */
package app.config.test;

public class AppWallConfigure {
    public boolean logEnabled;
    public boolean appWallEnable;
    public boolean bannerEnable;
    public boolean interstitialEnable;
    public int dialogFirstIntervalCount;

    public AppWallConfigure() {
        appWallEnable = true;
        bannerEnable = false;
        interstitialEnable = false;
        dialogFirstIntervalCount = 2;
    }

    @Override
    public String toString() {
        // Prints only the log and wall flags; the banner, interstitial and count values show up
        // only in TestConfigData.toJson.
        return "TestAppWallConfigure{" +
                "isLogEnabled=" + logEnabled +
                ", isAppWallEnable=" + appWallEnable +
                '}';
    }
}
