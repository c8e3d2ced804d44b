/*
 * Loads properties from an asset file and never throws; errors are logged instead.
 */
package gift.core.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

import app.ads.GiftUtils;

public class PropertiesLoader {

    /**
     * Reads a properties file from the assets. A missing or unreadable asset gives an empty
     * Properties.
     */
    public static Properties load(Context context, String asset) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(asset);
            properties.load(in);
        } catch (Exception ex) {
            GiftUtils.logError("PropertiesLoader", ex);
        } finally {
            // in is still null here when open threw.
            GiftUtils.closeQuietly(in);
        }
        return properties;
    }
}
