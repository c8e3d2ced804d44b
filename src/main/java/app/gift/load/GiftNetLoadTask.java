/*
 * Runs one network pass of the gift list on its own thread. It builds the request, parses the
 * reply under a fresh timestamp version, saves a non-empty list and writes that version to prefs,
 * then reads back the list stored for GiftUtils.getVersion. The finally block always posts a
 * type-1 GiftLoadTask with the result to the main handler.
 */
package app.gift.load;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.GiftUtils;
import app.ads.gift.result.GiftResult;
import app.gift.db.GiftDBManager;
import app.util.ActivityLifecycle;
import app.util.Handlers;
import gift.core.GiftEntity;
import gift.core.net.task.DownloadParams;

/**
 * Network pass: downloads the gift list, stores it as a new version and hands the stored list to
 * the loader on the main thread. The loader always hears the end, also when the download fails.
 */
public class GiftNetLoadTask extends Thread {

    public final GiftLoader loader;

    public GiftNetLoadTask(GiftLoader loader) {
        super("GiftNetLoadTask");
        this.loader = loader;
    }

    @Override
    public void run() {
        GiftResult result = null;
        try {
            DownloadParams params = GiftUtils.buildDownloadParams();
            String xml = GiftUtils.loadDataFromUrl(params);
            if (xml != null) {
                // The version is the current time in milliseconds. It is passed to parseGifts and,
                // for a non-empty list, stored in prefs together with lastTime.
                String version = String.valueOf(System.currentTimeMillis());
                List<GiftEntity> gifts = GiftUtils.parseGifts(xml, params.popProperties.getProperty("gift_server"), "", version);
                if (!gifts.isEmpty()) {
                    // Clicks and counters of known packages stay as stored.
                    GiftDBManager.getInstance().saveGifts(gifts, false, false);
                    Map<String, Object> values = new HashMap<>();
                    values.put("version", version);
                    values.put("lastTime", System.currentTimeMillis());
                    GiftUtils.getPrefs().applyChanges(values, null);
                }
            }
            Application application = ActivityLifecycle.getInstance().application;
            // The query also runs after an empty or missing reply, so a list stored earlier can
            // still be delivered.
            List<GiftEntity> stored = GiftDBManager.getInstance().queryGifts(application, GiftUtils.getVersion());
            // error is true when nothing was downloaded or nothing is stored; a downloaded list is
            // still flagged if the query comes back empty.
            result = new GiftResult(stored, xml == null || stored.isEmpty());
        } catch (Exception ex) {
            GiftUtils.logError("GiftNetLoadTask", ex);
            // Any exception, including one from the database or the prefs, gives an empty list
            // flagged as an error.
            result = new GiftResult(new ArrayList<GiftEntity>(0), true);
        } finally {
            // The result is set on both the normal path and the Exception path before this post
            // hands it to the main thread.
            Handlers.get().handler.post(new GiftLoadTask(loader, 1, result));
        }
    }
}
