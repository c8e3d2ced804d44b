/*
 * Robolectric tests that attach the banner, rectangle and native ad containers to a live view tree
 * and check what each one holds through the shared AdManager and its loader: the agent, its state
 * number, the child view it adds, when it refreshes and what it lets go when removed. setUp clears
 * the shared ad statics with AdTests.reset before each test, so an agent loaded in one test never
 * reaches the next. Each test then runs the main looper with idle and idleFor, which lets posted
 * loads and timers fire.
 */
package app.ads;

import static com.app.ads.AdTests.idle;
import static com.app.ads.AdTests.idleFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.app.ads.AdManager;
import com.app.ads.AdTests;
import com.ijoysoft.adv.NativeAdsContainer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ad.agent.BannerAdAgent;
import ad.agent.MediumRectAdAgent;
import ad.agent.NativeAdAgent;
import app.util.ActivityLifecycle;
import c.b.b.a.a.c0.d_2;

@RunWith(RobolectricTestRunner.class)
public class ContainersTest {
    Activity activity;
    /**
     * The content view that containers are added to; attaching a container to this window is what
     * starts its load.
     */
    FrameLayout root;

    @Before
    public void setUp() {
        AdTests.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        // the window system reports the window visible, which Robolectric leaves out
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Runs the work that setContentView and the visibility dispatch posted, so each test
        // starts with nothing left in the main queue.
        idle();
    }

    @Test
    public void bannerShowsRefreshesWhileVisibleAndReleasesOnDetach() {
        BannerAdsContainer banner = new BannerAdsContainer(activity);
        banner.setGroupName(AdManager.BANNER);
        root.addView(banner);
        // Lets the load that attaching started finish, so currentAd is set and its view has been
        // added as the first child.
        idle();
        BannerAdAgent first = banner.currentAd;
        assertEquals(4, first.getState());
        assertSame(first.adView, banner.getChildAt(0));

        // At 59000 ms the same agent must still be shown; the next 1000 ms pass the one-minute
        // mark, and the extra idle lets the replacement load land.
        idleFor(59000);
        assertSame(first, banner.currentAd);
        idleFor(1000);
        idle();
        BannerAdAgent second = banner.currentAd;
        assertNotSame(first, second);
        // The replaced agent ends at state 7, the same number that a removed container leaves its
        // agent in.
        assertEquals(7, first.getState());
        assertEquals(4, second.getState());

        banner.setVisibility(View.INVISIBLE);
        // 90 s hidden brings no new agent; once visible again, the hidden time is already over a
        // minute, so a new agent is expected within 2 s.
        idleFor(90000);
        assertSame("no refresh while hidden", second, banner.currentAd);
        banner.setVisibility(View.VISIBLE);
        idleFor(2000);
        idle();
        assertNotSame("hidden over a minute: refresh after 2 s", second, banner.currentAd);

        BannerAdAgent last = banner.currentAd;
        // Removal works at once, with no idle: the agent reaches state 7, the container is
        // emptied, and asyncListener leaves the loader's BANNER listener set, so later BANNER
        // loads no longer reach the detached container.
        root.removeView(banner);
        assertEquals(7, last.getState());
        assertEquals(0, banner.getChildCount());
        assertFalse(AdManager.getInstance().adLoader.groupListeners.get(AdManager.BANNER).contains(banner.asyncListener));
    }

    @Test
    public void bannerDropsAnAgentOfAnotherWidth() {
        ActivityLifecycle.getInstance().activities.clear();
        Configuration wide = new Configuration(activity.getResources().getConfiguration());
        // The agent is built from a context that is 100 dp wider, so its adWidth differs from the
        // width the container's own activity gives.
        wide.screenWidthDp += 100;
        BannerAdAgent other = new BannerAdAgent(activity.createConfigurationContext(wide), AdManager.BANNER, "x", 0, 0);
        BannerAdsContainer banner = new BannerAdsContainer(activity);
        banner.setGroupName(AdManager.BANNER);
        banner.asyncListener.onAdReady(other);
        // The agent of the wrong width is refused at once; after idle the container has loaded a
        // new agent whose adWidth equals the activity's screenWidthDp.
        assertNull(banner.currentAd);
        idle();
        assertEquals("asked for another", activity.getResources().getConfiguration().screenWidthDp, banner.currentAd.adWidth);
    }

    @Test
    public void rectangleTakesOnlyMediumRects() {
        RectangleAdsContainer rect = new RectangleAdsContainer(activity);
        rect.setGroupName(AdManager.RECTANGLE);
        root.addView(rect);
        idle();
        MediumRectAdAgent shown = rect.currentAd;
        assertEquals(4, shown.getState());
        assertSame(shown.adView, rect.getChildAt(0));
        // A banner agent handed to the rectangle container is ignored, and the shown medium rect
        // stays current.
        rect.onAdReady(new BannerAdAgent(activity, AdManager.BANNER, "x", 0, 0));
        assertSame(shown, rect.currentAd);
        root.removeView(rect);
        assertEquals(7, shown.getState());
    }

    @Test
    public void nativeContainersShowTheNativeAd() {
        FullNativeAdsContainer full = new FullNativeAdsContainer(activity);
        full.groupName = AdManager.NATIVE;
        full.layoutId = android.R.layout.simple_list_item_1;
        NativeAdsContainer plain = new NativeAdsContainer(activity, null);
        // The same checks run on the subclass and then on the base container, and both stay in
        // root together.
        for (NativeAdsContainer container : new NativeAdsContainer[]{full, plain}) {
            root.addView(container);
            AdManager.getInstance().adLoader.loadAd(AdManager.NATIVE, false, false, container);
            idle();
            NativeAdAgent agent = container.currentAd;
            assertEquals(4, agent.getState());
            assertSame(container, agent.adsContainer);
            d_2 adView = (d_2) container.getChildAt(0);
            assertSame(agent.nativeAd, adView.nativeAd);
        }
        // Only the full container was given a layoutId, and its d_2 child ends with exactly one
        // child view.
        assertEquals(1, ((d_2) full.getChildAt(0)).getChildCount());
    }

    @Test
    public void gameActivityPutsTheBannerAtTheBottom() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        game.initbanner();
        idle();
        FrameLayout content = game.findViewById(android.R.id.content);
        // initbanner adds the banner as the last child of android.R.id.content, so it lies on top
        // of the game view, anchored to the bottom, and starts INVISIBLE while already holding a
        // loaded agent.
        BannerAdsContainer banner = (BannerAdsContainer) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(AdManager.BANNER, banner.groupName);
        assertEquals(4, banner.currentAd.getState());
    }
}
