/*
 * Builds the gift-list request URL from a properties setting and a country tag, and reads a 200
 * response as UTF-8 text.
 */
package gift.core.net.task;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Properties;

import app.ads.GiftUtils;

/**
 * Request for the gift list: the "gift_server" setting of pop.properties plus "gift.xml" and the
 * country tag. The body is returned as text, or null when the server does not answer 200.
 */
public class DownloadParams extends HttpTask<String> {

    public Context context;
    public Properties popProperties;
    public Properties gameProperties;
    public String countryTag;

    @Override
    public String getUrl() {
        // No separator is added, so the gift_server setting must end with one; for example, a
        // setting S and tag X give S + "gift.xml?country=X".
        return popProperties.getProperty("gift_server") + "gift.xml?country=" + countryTag;
    }

    @Override
    public String parseResponse(String url, HttpURLConnection connection) throws Exception {
        // A status other than 200 gives null without reading the body.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        InputStream in = connection.getInputStream();
        try {
            return GiftUtils.readStreamToString(in, "UTF-8");
        } finally {
            // The stream is closed even when reading throws.
            GiftUtils.closeQuietly(in);
        }
    }
}
