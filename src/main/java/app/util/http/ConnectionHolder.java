package app.util.http;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Weakly holds a running connection so a timeout can still close it.
 */
public class ConnectionHolder {

    public final WeakReference<HttpURLConnection> connection;

    public ConnectionHolder(HttpURLConnection connection) {
        this.connection = new WeakReference<>(connection);
    }

    public void disconnect() {
        HttpURLConnection c = connection.get();
        if (c != null) {
            try {
                c.disconnect();
            } catch (Exception ignore) {
            }
        }
    }
}
