/*
 * Tests two dialogs shown on the activity from Env.start(). RateDialog asks a provider for a body
 * view when shown and again on each rotation, and hides its main view when no body comes back. On
 * back it runs its callback only after a delay and clears RateDialog.current. AdRateDialog lays
 * its root out horizontally in landscape and vertically in portrait, and a rotation resets its
 * page selection and disables its rate button.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.shower.Env;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    Activity activity;
    /**
     * Counts how many times the RateDialog callback has run.
     */
    int runs;

    @Before
    public void setUp() {
        activity = Env.start();
    }

    Configuration orientation(int orientation) {
        // The current configuration is copied, so only the orientation differs when it is
        // dispatched.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = orientation;
        return configuration;
    }

    @Test
    public void rateDialogThemesItsBodyPerOrientationAndRunsCallbackOnBack() {
        List<Boolean> asked = new ArrayList<>();
        // The provider records each landscape flag it is asked for, and returns no body in
        // landscape so that the test can check the main view hides.
        RateDialog dialog = new RateDialog(activity, true, () -> runs++, landscape -> {
            asked.add(landscape);
            return landscape ? null : LayoutInflater.from(activity).inflate(R.layout.layout_dialog_rate_gift, null);
        });
        // Set by hand so that the test can check the back path clears it.
        RateDialog.current = dialog;
        dialog.show();
        assertEquals(0xFFFFFFFF, ((TextView) dialog.findViewById(R.id.rate_title)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.util_black), ((TextView) dialog.findViewById(R.id.label_4)).getCurrentTextColor());
        // a rotation asks the provider again; no body hides the main view
        dialog.container.dispatchConfigurationChanged(orientation(Configuration.ORIENTATION_LANDSCAPE));
        assertEquals(Arrays.asList(false, true), asked);
        assertEquals(View.GONE, dialog.mainView.getVisibility());

        dialog.onBackPressed();
        // The callback is delayed: it has not run at 40 ms and has run by 50 ms.
        Env.idle(40);
        assertEquals(0, runs);
        Env.idle(10);
        assertEquals(1, runs);
        assertNull(RateDialog.current);
    }

    @Test
    @Config(qualifiers = "land")
    public void adRateDialogFollowsOrientation() {
        // The layout exists right after construction, so findViewById works before show().
        AdRateDialog dialog = new AdRateDialog(activity, null, false, true, false);
        LinearLayout root = dialog.findViewById(R.id.ll_ad_main);
        assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
        // on the default landscape screen the fifth ball lies wholly inside the dialog
        dialog.show();
        Env.idle(0);
        // The fifth page child is wholly inside the dialog only when its visible rectangle is as
        // wide as the view itself.
        View ball = dialog.pageController.pageContainer.getChildAt(4);
        Rect visible = new Rect();
        assertTrue(ball.getGlobalVisibleRect(visible) && visible.width() == ball.getWidth());
        // Selecting a page before rotating lets the test check that the rebuild resets the
        // selection to -1.
        dialog.pageController.onClick(dialog.pageController.pageContainer.getChildAt(2));
        RuntimeEnvironment.setQualifiers("port");
        root.dispatchConfigurationChanged(activity.getResources().getConfiguration());
        // Looked up again because the rotation may have replaced the root view.
        root = dialog.findViewById(R.id.ll_ad_main);
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
        assertEquals(-1, dialog.pageController.currentPage);
        assertEquals(false, dialog.findViewById(R.id.ad_rate).isEnabled());
    }
}
