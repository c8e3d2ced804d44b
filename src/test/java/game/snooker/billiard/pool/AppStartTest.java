/*
 * Launches the app the way its manifest declares and checks that starting AppActivity wires the
 * process. Afterwards the ad manager holds the activity, the lifecycle tracker holds the
 * Application and lists the activity, ads are allowed, push config is present, and one
 * AdLifecycleObserver is registered on the Application. Building a second AppActivity must leave
 * that count at one, so the process-wide setup runs once however many game activities start.
 */
package game.snooker.billiard.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import ad.agent.AdLifecycleObserver;
import app.ads.state.AdState;
import app.push.PushManager;
import app.util.ActivityLifecycle;

import com.app.ads.AdManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsThroughItsManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, postCreate, resume and visible, so every assertion below
        // sees the state left by the first resume.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

        assertSame(activity, AdManager.getActivity());
        assertSame(app, ActivityLifecycle.getInstance().application);
        assertTrue(ActivityLifecycle.getInstance().activities.contains(activity));
        assertTrue(AdState.adsAllowed);
        assertNotNull(PushManager.getInstance().config);
        assertEquals(1, observers(app));

        // a second game activity does not wire the process again
        Robolectric.buildActivity(AppActivity.class, launch).setup();
        assertEquals(1, observers(app));
    }

    private static int observers(Application app) throws Exception {
        // Application keeps its ActivityLifecycleCallbacks in this private list and has no getter
        // for it, hence the reflection. Only AdLifecycleObserver entries are counted, so other
        // registered callbacks do not change the result.
        Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        field.setAccessible(true);
        int count = 0;
        for (Object callback : (List<?>) field.get(app)) {
            if (callback instanceof AdLifecycleObserver) {
                count++;
            }
        }
        return count;
    }
}
