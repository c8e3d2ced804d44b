/*
 * Downloads one url to one file path on the shared background executor. When a target is given, it
 * then decodes the file, caches the bitmap in memory and reports to the target on the main thread.
 * Without a target, only the file is written.
 */
package gift.core.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ads.GiftUtils;
import app.common.util.thread.BackgroundExecutor;
import app.util.Handlers;

/**
 * Downloads an image into the disk cache. With a target, the file is then decoded, kept in the
 * memory cache and shown.
 */
public class BitmapDownloader {

    public static void download(final ImageTarget target, final String url, final String path) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final boolean saved = save(url, path);
                // Decoding is skipped without a target, so a cache-only download never holds a
                // bitmap.
                final Bitmap bitmap = saved && target != null ? BitmapFileLoader.loadFromFile(url, path) : null;
                // put ignores a null bitmap, so a failed or skipped decode leaves the memory cache
                // unchanged.
                BitmapMemoryCache.put(url, bitmap);
                if (target != null) {
                    // The report goes through the main-thread handler because ImageTarget touches
                    // views.
                    Handlers.get().handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                target.onLoadSuccess(url, bitmap);
                            } else {
                                target.onLoadFailed(url);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes to a temporary file first, so a broken download never counts as cached.
     */
    public static boolean save(String url, String path) {
        // A null url or path fails at once without touching the network or the disk.
        if (url == null || path == null) {
            return false;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        File file = new File(path);
        // The thread id in the name gives concurrent downloads of one path on different threads
        // separate temporary files.
        File temp = new File(path + "." + Thread.currentThread().getId() + ".tmp");
        try {
            // The parent folders are created first; if this fails, the exception is caught below
            // and the result is false.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect timeout is 15 s and the read timeout 30 s, so a stalled server ends in
            // the catch block as false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 returns false before a temporary file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The stream is closed before the rename so all bytes are written first; setting it to
            // null stops the finally block from closing it twice.
            out.close();
            out = null;
            // The rename result is the return value, so the file path only ever holds a complete
            // download.
            return temp.renameTo(file);
        } catch (Exception ex) {
            GiftUtils.logError("BitmapDownloader", ex);
            return false;
        } finally {
            GiftUtils.closeQuietly(in);
            GiftUtils.closeQuietly(out);
            GiftUtils.disconnectQuietly(connection);
            // After a successful rename the temporary name no longer exists; after any failure
            // this removes the partial file.
            temp.delete();
        }
    }
}
