/*
 * Decodes image files on a pool of two threads. Each LoadTask stores its bitmap in
 * BitmapMemoryCache and sends it on the main thread to every ImageTarget that joined the task.
 * pendingTasks lists the tasks still decoding, so a second request for the same url and path can
 * join an existing task instead of decoding the file twice.
 */
package gift.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.ads.GiftUtils;
import app.util.FileUtil;
import app.util.Handlers;
import app.util.executor.NamedThreadFactory;

/**
 * Decodes cached image files off the main thread. Callers lock pendingTasks to publish a task and
 * join a running one through findTask.
 */
public class BitmapFileLoader {

    /**
     * Guarded by its own monitor; tasks are added by callers and removed by the task itself when
     * decoding ends.
     */
    public static final List<LoadTask> pendingTasks = new ArrayList<>();
    /**
     * At most two files decode at once; further tasks wait in the executor's queue.
     */
    public static final Executor executor = Executors.newFixedThreadPool(2, new NamedThreadFactory("gift-image"));

    /**
     * A task matches only when both url and path are equal; the scan is linear under the lock and
     * returns null when no task is pending.
     */
    public static LoadTask findTask(String url, String path) {
        synchronized (pendingTasks) {
            for (LoadTask task : pendingTasks) {
                if (task.url.equals(url) && task.path.equals(path)) {
                    return task;
                }
            }
        }
        return null;
    }

    public static Bitmap loadFromFile(String url, String path) {
        // A missing file gives null without trying to decode.
        if (!FileUtil.exists(path)) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Throwable ex) {
            GiftUtils.logError("BitmapFileLoader", new Exception(ex));
            return null;
        }
    }

    public static class LoadTask implements Runnable {
        public final String url;
        public final String path;
        /**
         * Guarded by its own monitor, separate from pendingTasks.
         */
        public final List<ImageTarget> targets = new ArrayList<>();

        public LoadTask(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            final Bitmap bitmap = loadFromFile(url, path);
            // The bitmap goes into the memory cache before the task leaves pendingTasks, so a
            // decoded result is always reachable through one or the other.
            BitmapMemoryCache.put(url, bitmap);
            synchronized (pendingTasks) {
                pendingTasks.remove(this);
            }
            // Targets are read on the main thread, where they are added, so none joins too late.
            Handlers.get().handler.post(new Runnable() {
                @Override
                public void run() {
                    List<ImageTarget> list;
                    synchronized (targets) {
                        // Callbacks run on a copy outside the lock, so a target added during
                        // delivery cannot disturb the loop.
                        list = new ArrayList<>(targets);
                    }
                    for (ImageTarget target : list) {
                        if (bitmap != null) {
                            target.onLoadSuccess(url, bitmap);
                        } else {
                            target.onLoadFailed(url);
                        }
                    }
                }
            });
        }
    }
}
