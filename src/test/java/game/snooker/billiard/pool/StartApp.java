/*
 * Resolves the launcher activity class from the manifest by reflection instead of naming it, so
 * the run follows whatever the manifest declares. It writes what it finds to standard output and
 * asserts nothing. print walks the view tree depth-first and adds two spaces of indent per level.
 */
package game.snooker.billiard.pool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program under Robolectric as a device would: the launcher intent of the manifest,
 * the Application it names, then the launcher activity created, started and resumed. Prints what
 * is on screen and what the game's script received. Run only through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity, so a bad manifest stops the run here.
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs what was posted to the main looper during setup, so work queued in create or resume
        // shows up in the tree and in the script lines.
        ShadowLooper.idleMainLooper();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("started activity: " + activity.getClass().getName()
                + " (resumed: " + activity.isResumed() + ")");
        System.out.println("content view tree:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("script lines received:");
        for (String line : Cocos2dxJavascriptJavaBridge.evaluated) {
            System.out.println("  " + line);
        }
    }

    private static void print(View view, String indent) {
        // Example: a TextView with id title, text Play and size 200 by 48, one level below the
        // decor view, prints after four spaces as android.widget.TextView #title "Play" 200x48.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text + " "
                + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
