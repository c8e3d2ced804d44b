/*
 * Static helpers shared by the ad tests. reset() clears the static state that AdManager, AdState
 * and ActivityLifecycle keep between tests, and the idle helpers run the main looper. Events
 * records agent callbacks as strings, so a test can compare the whole sequence.
 */
package com.app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.agent.AdStateListener;
import app.ads.state.AdState;
import app.util.ActivityLifecycle;

/** Shared set-up of the ad tests: a fresh manager, stand-in and lifecycle per test. */
public final class AdTests {

    public static void reset() {
        AdManager.instance = null;
        AdManager.started = false;
        AdManager.activity = null;
        c.b.b.a.a.z.a.t.f.loadError = null;
        // A freshly attached lifecycle means that activities from earlier tests are no longer
        // tracked.
        ActivityLifecycle.instance = null;
        ActivityLifecycle.getInstance().attach(RuntimeEnvironment.getApplication());
        AdState.resetState();
        AdState.adsPaused = false;
        AdState.exitGate = null;
        AdState.adConfig = null;
    }

    /**
     * Runs every task that is due now on the main looper without moving the clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the clock forward by ms and runs the tasks that come due, so timers can be tested
     * without real waiting.
     */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Writes each event an agent reports, e.g. "loaded:true", "used", "opened", "closed". */
    public static class Events implements AdStateListener {
        public final List<String> list = new ArrayList<>();

        @Override
        public void onLoaded(boolean succeed) {
            list.add("loaded:" + succeed);
        }

        @Override
        public void onUsed() {
            list.add("used");
        }

        @Override
        public void onOpened() {
            list.add("opened");
        }

        @Override
        public void onClosed() {
            list.add("closed");
        }
    }
}
