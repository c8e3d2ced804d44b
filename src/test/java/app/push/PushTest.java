/*
 * Tests the push reminder flow under Robolectric. Bringing an activity to the foreground makes
 * PushManager record a newer last time and queue one tagged, delayed work item, and a later
 * foreground replaces that item. When the main looper runs past the delay, the item posts exactly
 * one notification. A second test drives PushNotifier directly to check that texts are chosen in
 * order, or at random without repeats. setUp clears the PushManager, l and ActivityLifecycle
 * singletons and reattaches the lifecycle before each test, so no queued work or tracked activity
 * carries over from an earlier test.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import app.util.ActivityLifecycle;

import b.a0.v;
import b.a0.y.l;

import com.ijoysoft.appwall.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Three hours in milliseconds: 3 * 3600 * 1000 = 10,800,000; the L suffix makes the constant a
     * long.
     */
    private static final long DELAY = 3 * 3600 * 1000L;
    /**
     * Expected texts in the same order as the ids passed to setIds, so TEXTS[i] is what the i-th
     * id should render to.
     */
    private static final String[] TEXTS = {"\uD83C\uDFB1 Your table is ready. Come back and play a frame!",
            "New challenges are waiting on the table.", "Sharpen your cue: a quick game of pool?"};
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The singletons are nulled first and the lifecycle is rebuilt and attached last, so the
        // fresh instance sees the activities this test starts.
        PushManager.instance = null;
        l.instance = null;
        ActivityLifecycle.instance = null;
        ActivityLifecycle.getInstance().attach(app);
    }

    /**
     * Both tests share these options and differ only in type; the second test shows that 0 yields
     * texts in order and 1 yields them at random.
     */
    private static PushOptions options(int type) {
        return new PushOptions().setTitleRes(R.string.app_name).setDelay(DELAY).setType(type).setNotifier(new PushNotifier())
                .setIds(new int[]{R.string.push_notification_1, R.string.push_notification_2, R.string.push_notification_3});
    }

    @Test
    public void foregroundSchedulesWorkerThatPostsOneNotification() throws Exception {
        PushManager.getInstance().initialize(options(0));
        SharedPreferences prefs = PushManager.getInstance().getPrefs().getPreferences();
        // A non-zero time is seeded so that the later check proves the foreground event wrote a
        // newer value, rather than just reading a default.
        prefs.edit().putLong("preference_key_last_time", 1L).commit();

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // Scheduling may happen off the main thread, so the test polls instead of asserting at
        // once.
        await(() -> pending().size() == 1);
        assertTrue(prefs.getLong("preference_key_last_time", 0) > 1L);
        v work = pending().get(0);
        assertTrue(work.tags.contains("PUSH_NOTIFICATION_WORK"));
        assertEquals(DELAY, work.spec.g);

        // back to the foreground: the earlier work is replaced
        first.pause().stop();
        // from and to bracket the moment the replacement is queued; its exact start is unknown, so
        // nothing may fire by from + DELAY - 1 and a notification must exist by to + DELAY.
        long from = SystemClock.uptimeMillis();
        Robolectric.buildActivity(Activity.class).setup();
        await(() -> {
            List<v> now = pending();
            // The size stays 1 while the old item is swapped out, so only a different object
            // proves that the replacement happened.
            return now.size() == 1 && now.get(0) != work;
        });
        long to = SystemClock.uptimeMillis();

        idleUntil(from + DELAY - 1);
        assertEquals(1, pending().size());
        // One millisecond before the earliest possible deadline, no notification has been posted
        // yet.
        assertEquals(0, shadowOf(manager).size());
        idleUntil(to + DELAY);
        await(() -> shadowOf(manager).size() == 1);

        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("push_channel_1", n.getChannelId());
        // The notification carries only the channel id, so the channel's importance is read back
        // from the manager.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("push_channel_1").getImportance());
        assertEquals("Snooker Billiards", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(TEXTS[0], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(AppActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertTrue("extras can be filled in", (shadowOf(n.contentIntent).getFlags() & PendingIntent.FLAG_MUTABLE) != 0);
    }

    @Test
    public void textsGoInOrderOrAtRandomWithoutRepeats() {
        PushNotifier notifier = new PushNotifier();
        List<String> ordered = new ArrayList<>();
        // Four sends in order mode wrap from the third text back to the first, so the index cycles
        // over the three ids.
        for (int i = 0; i < 4; i++) ordered.add(send(notifier, options(0)));
        assertEquals(List.of(TEXTS[0], TEXTS[1], TEXTS[2], TEXTS[0]), ordered);

        HashSet<String> random = new HashSet<>();
        // Three random sends cover all three texts only if no text repeats before every text has
        // been shown.
        for (int i = 0; i < 3; i++) random.add(send(notifier, options(1)));
        assertEquals(new HashSet<>(List.of(TEXTS)), random);
        send(notifier, options(1));
        // all three were shown, so the history starts again with the fourth
        assertEquals(1, PushManager.getInstance().getPrefs().getString("preference_key_random_text", null).split("&").length);
        // A key that was never written returns the caller's default.
        assertEquals("absent key", "none", PushManager.getInstance().getPrefs().getString("preference_key_absent", "none"));
        // Every send posts under the same id, so each new notification replaces the last and the
        // manager holds one.
        assertEquals(1, shadowOf(manager).size());
    }

    private String send(PushNotifier notifier, PushOptions options) {
        notifier.sendNotification(app, options);
        // Reads back the text of the notification posted under id 963852, which every send in this
        // test uses.
        return shadowOf(manager).getNotification(963852).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static void idleUntil(long uptime) {
        // Turns an absolute uptime target into the relative duration that idleFor expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    private static List<v> pending() {
        // Before anything is scheduled the instance may be null; returning an empty list keeps
        // callers polling instead of failing.
        if (l.instance == null) return List.of();
        // The keys are copied under the map's own lock, since another thread may add or remove
        // work while the test reads it.
        synchronized (l.instance.pending) {
            return new ArrayList<>(l.instance.pending.keySet());
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each round
        // so posted callbacks can run; the final assertion turns a timeout into a test failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
