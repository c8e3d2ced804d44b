/*
 * Defines the hooks of one typed request; only getUrl and parseResponse are required.
 */
package gift.core.net.task;

import java.net.HttpURLConnection;

/**
 * One HTTP request run by GiftUtils.loadDataFromUrl: prepare, url, configure, parse, finish.
 */
public abstract class HttpTask<T> {

    public void onPrepare() {
    }

    public abstract String getUrl();

    public void configureConnection(HttpURLConnection connection) {
    }

    public abstract T parseResponse(String url, HttpURLConnection connection) throws Exception;

    /**
     * The value returned when the request throws.
     */
    public T onError(Exception ex) {
        // With this default, a failed request yields null.
        return null;
    }

    public void onFinish() {
    }

    public boolean shouldRetry() {
        // By default a request is never retried.
        return false;
    }
}
