/*
 * Shared helpers for the gift screen tests. reset() clears the static state that survives between
 * Robolectric tests. gift() and store() build numbered gifts and save them through GiftDBManager,
 * after writing their images as PNG files at the cache path the app derives from each URL, so
 * image loading finds them on disk without a server. settle() drains the main looper and both
 * background pools, so asynchronous loading has finished before assertions run.
 */
package app.gift.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.ads.GiftUtils;
import app.ads.gift.util.GiftPathUtils;
import app.ads.state.AdState;
import app.common.util.thread.BackgroundExecutor;
import app.gift.db.GiftDBManager;
import app.util.ActivityLifecycle;
import app.util.Handlers;
import com.ijoysoft.appwall.display.GiftDisplayActivity;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import gift.core.image.BitmapFileLoader;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

/** Shared set-up of the gift screen tests: a fresh process state and gifts stored as the app stores them. */
public final class GiftFixture {
    public static Application reset() {
        Application app = RuntimeEnvironment.getApplication();
        // Nulling before getInstance() forces attach() onto a new lifecycle object.
        ActivityLifecycle.instance = null;
        ActivityLifecycle.getInstance().attach(app);
        Handlers.instance = null;
        GiftDBManager.instance = null;
        GiftManager.instance = null;
        GiftUtils.currentToast = null;
        GiftDialog.current = null;
        // Listeners registered by an earlier test's activity would otherwise still be called.
        GiftDisplayActivity.listeners.clear();
        // Restores the default that runnableRunsAtOnceWhenNoGiftIsPicked turns off.
        AdState.adsAllowed = true;
        return app;
    }

    /** Gift i of the stored list version "0", with its icon on disk (and a poster when asked). */
    public static GiftEntity gift(int i, boolean poster) throws Exception {
        GiftEntity g = new GiftEntity();
        g.index = i;
        g.packageName = "com.example.g" + i;
        g.title = "Gift " + i;
        g.description = "The app number " + i;
        g.thumbUrl = "http://127.0.0.1:8765/icons/" + i + ".png";
        g.marketUrl = "market://details?id=" + g.packageName;
        g.version = "0";
        // Opaque alpha OR-ed with a 24-bit colour derived from the index, so each gift's icon
        // differs; gift 0 gets opaque black.
        image(g.thumbUrl, 48, 48, 0xFF000000 | (i * 0x35A7E1 & 0xFFFFFF));
        if (poster) {
            g.posterUrl = "http://127.0.0.1:8765/posters/" + i + ".png";
            image(g.posterUrl, 320, 180, 0xFFFF8F00);
        }
        return g;
    }

    /** Stores gifts 0..n-1; the one at installedAt is this app itself, so it counts as installed. */
    public static List<GiftEntity> store(int n, int installedAt, boolean poster) throws Exception {
        List<GiftEntity> gifts = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            GiftEntity g = gift(i, poster);
            if (i == installedAt) {
                // Giving the gift the test application's own package is what makes it count as
                // installed; an installedAt of -1 matches no index.
                g.packageName = RuntimeEnvironment.getApplication().getPackageName();
            }
            gifts.add(g);
        }
        GiftDBManager.getInstance().saveGifts(gifts, true, true);
        return gifts;
    }

    static void image(String url, int w, int h, int color) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, color);
            }
        }
        File file = new File(GiftPathUtils.getCachePath(url));
        // The cache directory may not exist yet in a fresh test run.
        file.getParentFile().mkdirs();
        ImageIO.write(img, "png", file);
    }

    /** Runs the main looper until the background pools are idle and nothing is left to post. */
    public static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.getInstance();
        ThreadPoolExecutor images = (ThreadPoolExecutor) BitmapFileLoader.executor;
        // Stops after three idle checks in a row or after 500 passes; reaching the cap does not
        // fail, so a later assertion may still see unfinished work.
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both pools must have no running task and nothing queued; finished work can post to
            // the main looper, which may queue more work, so one idle check alone is not trusted.
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && images.getActiveCount() == 0 && images.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }
}
