/*
 * Wraps one HttpURLConnection so a TimeoutTask on the watchdog thread can close it through
 * GiftUtils.disconnectQuietly.
 */
package app.util.http;

import java.net.HttpURLConnection;

import app.ads.GiftUtils;

/**
 * Keeps the connection of one request so the watchdog can cut it off.
 */
public class ConnectionHolder {

    public final HttpURLConnection connection;

    public ConnectionHolder(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void disconnect() {
        GiftUtils.disconnectQuietly(connection);
    }
}
