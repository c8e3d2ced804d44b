/*
 * Rebuilds the process-wide state shared by the shower, dialog and picker tests. start first waits
 * out background work left by an earlier start, then nulls the singletons and clears the AdState,
 * LimitShower and dialog statics. After that it builds a new Activity and runs the same
 * initialisation call that AppActivity makes. The other helpers set up conditions for a test:
 * offline removes the active network, gift puts a gift the pickers can choose into the GiftManager
 * cache with its icon on disk, and drainBackground waits for queued background writes. Because
 * start nulls the singletons, anything that must be read at start-up, such as database rows, has
 * to be written before start is called again.
 */
package app.ads.shower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import ad.prefs.AdPrefs;
import app.ads.gift.util.GiftPathUtils;
import app.ads.state.AdState;
import app.common.util.thread.BackgroundExecutor;
import app.gift.db.GiftDBManager;
import app.gift.wall.data.GiftDataSource;
import app.ui.dialog.AdRateDialog;
import app.ui.dialog.ProgressDialog;
import app.ui.dialog.RateDialog;
import app.util.ActivityLifecycle;
import gift.core.GiftEntity;
import gift.core.GiftManager;

import com.app.ads.AdManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A fresh process for the shower, dialog and picker tests, started the way AppActivity starts it. */
public final class Env {

    public static Activity start() {
        settle();
        // Nulling each instance makes the next getInstance build a new object, so no AdManager,
        // preferences helper or gift repository from an earlier test survives.
        ActivityLifecycle.instance = null;
        AdManager.instance = null;
        AdManager.started = false;
        AdPrefs.prefsHelper = null;
        GiftManager.instance = null;
        GiftDBManager.instance = null;
        AdState.resetState();
        AdState.adsRemoved = false;
        AdState.flagGated = false;
        AdState.exitPending = false;
        AdState.switchOverrides.clear();
        AdState.limitCounts.clear();
        LimitShower.intervalCount = 0;
        LimitShower.freshSession = true;
        AdRateDialog.current = null;
        RateDialog.current = null;
        ProgressDialog.current = null;
        c.b.b.a.a.z.a.t.f.loadError = null;
        // The activity is built only after the reset, so setActivity registers it with the new
        // AdManager rather than the old one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.setActivity(activity);
        // allows ads and loads the exit interstitial
        AdManager.initStatisticsSdkAfterPrivacyPolicyAgreed(activity);
        // idle(0) runs only the tasks already due at the current clock; anything posted with a
        // delay is left for the test to advance.
        idle(0);
        return activity;
    }

    /** Lets the previous start's gift load end, so that it reads no statics that start() resets. */
    static void settle() {
        try {
            drainBackground();
            idle(0);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Each thread with this name is joined for up to 10 s; the join does not fail when
                // that time runs out.
                if ("GiftNetLoadTask".equals(thread.getName())) {
                    thread.join(10000);
                }
            }
            idle(0);
        } catch (InterruptedException e) {
            // The interruption is wrapped so that start needs no throws clause.
            throw new RuntimeException(e);
        }
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static void offline(Context context) {
        // With the active network info set to null, connectivity checks in the code under test
        // find no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A cached gift the pickers may choose. */
    public static GiftEntity gift(String packageName) {
        GiftEntity gift = new GiftEntity();
        gift.packageName = packageName;
        gift.title = "Title " + packageName;
        gift.description = "About " + packageName;
        gift.marketUrl = "market://details?id=" + packageName;
        gift.thumbUrl = "http://127.0.0.1/" + packageName + ".png";
        // eligible once its icon is in the disk cache
        File icon = new File(GiftPathUtils.getCachePath(gift.thumbUrl));
        // The cache folder may not exist yet; without mkdirs the FileOutputStream would throw.
        icon.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            // The colour is the package name's hash with the alpha byte forced to 0xFF, so every
            // package gets its own opaque icon.
            bitmap.eraseColor(0xFF000000 | packageName.hashCode());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        GiftDataSource repository = GiftManager.getInstance().repository;
        // The gift goes into both the list and the map, so iteration and lookup by package agree,
        // and the repository is marked loaded as a finished load would leave it.
        repository.cache.list.add(gift);
        repository.cache.map.put(packageName, gift);
        repository.loaded = true;
        return gift;
    }

    /** Waits for the counter writes the pickers hand to the background executor. */
    public static void drainBackground() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.getInstance();
        // The static is cleared before shutdown so BackgroundExecutor does not hand out this pool
        // again; a shut-down ThreadPoolExecutor rejects new tasks.
        BackgroundExecutor.pool = null;
        pool.shutdown();
        // Waits for up to 10 s; the result is not checked, so a task that is still running does
        // not fail the call.
        pool.awaitTermination(10, TimeUnit.SECONDS);
    }
}
