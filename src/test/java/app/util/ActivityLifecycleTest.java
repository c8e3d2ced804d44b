/*
 * Checks that ActivityLifecycle, once attached to the application, keeps a list of live activities
 * and a started counter. It reports every change to three kinds of listener, and a listener that
 * throws does not stop the others. The test starts two activities, then destroys one and only
 * stops the other, and the recorded sequences show the order in which the counts change.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {

    @Test
    public void tracksActivitiesStartedCountAndListeners() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLifecycle lifecycle = ActivityLifecycle.getInstance();
        lifecycle.attach(app);
        lifecycle.attach(app); // a second attach registers nothing more
        List<Integer> started = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        List<String> events = new ArrayList<>();
        lifecycle.startedCountListeners.add(count -> {
            throw new IllegalStateException("a failing listener does not stop the others");
        });
        lifecycle.startedCountListeners.add(started::add);
        lifecycle.activityCountListeners.add(counts::add);
        lifecycle.listeners.add(e -> events.add(e.activityCount + ":" + e.startedCount));

        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(List.of(a.get(), b.get()), lifecycle.activities);
        assertEquals(2, lifecycle.startedCount.get());

        b.pause().stop().destroy();
        a.pause().stop();
        assertEquals(List.of(a.get()), lifecycle.activities);
        // The started count goes 1, 2 as both activities start, then 1, 0 as each stops; the
        // throwing listener added before this one did not block these calls.
        assertEquals(List.of(1, 2, 1, 0), started);
        // The activity count drops only for the destroyed activity, because a stopped activity
        // still counts: 1, 2, 1.
        assertEquals(List.of(1, 2, 1), counts);
        // Each entry is activities:started after one change; an activity is counted as created
        // before it is started, as in 1:0 followed by 1:1.
        assertEquals(List.of("1:0", "1:1", "2:1", "2:2", "2:1", "1:1", "1:0"), events);
        assertEquals(app, lifecycle.application);
    }
}
