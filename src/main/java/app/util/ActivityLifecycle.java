/*
 * Tracks the app's activities process-wide by registering one shared instance as the Application's
 * activity lifecycle callback. Created and destroyed callbacks add to and remove from the
 * activities list. Started and stopped callbacks move the started counter. Each of these four
 * callbacks first pushes the new count to the matching deprecated count listeners, then sends a
 * LifecycleEvent snapshot to every LifecycleListener. attach must run before any callback can
 * arrive; it resolves the Application from the object it is given and registers once per distinct
 * Application.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * getInstance reads this without a lock; volatile lets the double-checked creation publish a
     * fully built object to other threads.
     */
    public static volatile ActivityLifecycle instance = null;

    public Application application;
    public boolean initialized;
    public boolean debug = false;
    /**
     * Adds and removes lock on the list itself. It holds activities from their creation callback
     * to their destruction callback, in creation order.
     */
    public final List<Activity> activities = new ArrayList<>();
    /**
     * Counts activities between onActivityStarted and onActivityStopped; it is atomic so
     * dispatchEvent can read it without locking.
     */
    public final AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * Receivers of dispatchEvent. Because this is a set, a listener added twice is called once per
     * event.
     */
    public final Set<LifecycleListener> listeners = new HashSet<>(1);
    @Deprecated
    public final List<ActivityCountListener> activityCountListeners = new ArrayList<>(1);
    @Deprecated
    public final List<StartedCountListener> startedCountListeners = new ArrayList<>(1);

    public static ActivityLifecycle getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ActivityLifecycle.class) {
                if (instance == null) instance = new ActivityLifecycle();
            }
        }
        return instance;
    }

    public void attach(Application application) {
        boolean attached = false;
        Activity activity = null;
        // The parameter is typed Application, but callers may pass an Activity or Service through
        // casts. The Object casts let each case be tested and turned into its Application. Any
        // other object returns without registering.
        if ((Object) application instanceof Activity) {
            activity = (Activity) (Object) application;
            application = activity.getApplication();
        } else if (application instanceof Application) {
        } else if ((Object) application instanceof Service) {
            application = ((Service) (Object) application).getApplication();
        } else {
            return;
        }
        // If the same Application is already registered there is nothing to do, so callbacks are
        // never registered twice for it.
        if (this.application != null && this.application == application) {
        } else {
            synchronized (this) {
                // Rechecked under the lock so two threads that both pass the first test register
                // only once.
                if (this.application == null || this.application != application) {
                    this.application = application;
                    application.registerActivityLifecycleCallbacks(this);
                    if (debug) Log.d("ActivityLifecycle", "initialize()");
                    initialized = false;
                    attached = true;
                }
            }
        }
        // When attached from an Activity, that activity's onActivityCreated has already passed. It
        // is recorded and announced here as a created event so the counts include it.
        if (attached && activity != null) {
            synchronized (activities) {
                activities.add(activity);
            }
            notifyActivityCountChanged(activities.size());
            dispatchEvent(activity, 1);
        }
    }

    /**
     * Pushes the activity count to each legacy listener. A listener that throws is logged by its
     * message, and the remaining listeners still run.
     */
    public final void notifyActivityCountChanged(int count) {
        if (!activityCountListeners.isEmpty()) {
            for (ActivityCountListener listener : activityCountListeners) {
                try {
                    listener.onCountChanged(count);
                } catch (Exception e) {
                    Log.w("ActivityLifecycle", e.getMessage());
                }
            }
        }
    }

    /**
     * Works like notifyActivityCountChanged, but for the started counter.
     */
    public final void notifyStartedCountChanged(int count) {
        if (!startedCountListeners.isEmpty()) {
            for (StartedCountListener listener : startedCountListeners) {
                try {
                    listener.onCountChanged(count);
                } catch (Exception e) {
                    Log.w("ActivityLifecycle", e.getMessage());
                }
            }
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
        notifyActivityCountChanged(activities.size());
        dispatchEvent(activity, 1);
        if (debug)
            Log.d("ActivityLifecycle", "onActivityCreated:" + activity.getClass().getName() + " savedInstanceState " + (savedInstanceState == null ? "is null" : "is not null"));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Increments before notifying so listeners see a count that already includes this
        // activity. For example, with one activity started, a second start reports 2.
        notifyStartedCountChanged(startedCount.incrementAndGet());
        dispatchEvent(activity, 2);
        if (debug) Log.d("ActivityLifecycle", "onActivityStarted:" + activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (debug) Log.d("ActivityLifecycle", "onActivityResumed:" + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (debug) Log.d("ActivityLifecycle", "onActivityPaused:" + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrements before notifying. A value of 0 here means no activity of the app is currently
        // started.
        notifyStartedCountChanged(startedCount.decrementAndGet());
        dispatchEvent(activity, 5);
        if (debug) Log.d("ActivityLifecycle", "onActivityStopped:" + activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (debug)
            Log.d("ActivityLifecycle", "onActivitySaveInstanceState:" + activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes before dispatching so the destroyed event's activityCount no longer includes
        // this activity.
        synchronized (activities) {
            activities.remove(activity);
        }
        notifyActivityCountChanged(activities.size());
        dispatchEvent(activity, 6);
        if (debug)
            Log.d("ActivityLifecycle", "onActivityDestroyed:" + activity.getClass().getName());
    }

    /**
     * Snapshot handed to LifecycleListener: the activity the event concerns plus both counts as
     * read when the event was built.
     */
    public static class LifecycleEvent {
        public Context activity;
        public int activityCount;
        public int startedCount;
    }

    public interface LifecycleListener {
        void onEvent(LifecycleEvent event);
    }

    @Deprecated
    public interface ActivityCountListener {
        void onCountChanged(int count);
    }

    @Deprecated
    public interface StartedCountListener {
        void onCountChanged(int count);
    }

    // event: 1 created, 2 started, 5 stopped, 6 destroyed
    public final void dispatchEvent(Context activity, int event) {
        // With no listeners, no event object is built at all.
        if (listeners.isEmpty()) return;
        // One event object is shared by all listeners, so a listener that changes its fields
        // alters what later listeners see. An exception from any listener is logged through
        // Logger.logError, and delivery continues.
        LifecycleEvent le = new LifecycleEvent();
        le.activity = activity;
        le.startedCount = startedCount.get();
        le.activityCount = activities.size();
        for (LifecycleListener listener : listeners) {
            try {
                listener.onEvent(le);
            } catch (Exception e) {
                Logger.logError("ActivityLifecycle", e);
            }
        }
    }
}
