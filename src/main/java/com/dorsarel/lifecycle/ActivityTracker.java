/*
 * Process-wide singleton that follows the activity lifecycle through its Callbacks object. Created
 * activities are appended to a list and removed when destroyed. A started counter tells registered
 * listeners when the app goes from no started activity to one (true) and back to none (false). The
 * callbacks field has effect only once it is registered with the Application. getInstance creates
 * the tracker lazily, using double-checked locking on the volatile instance field.
 */
package com.dorsarel.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorsarel.lifecycle2.Loggable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActivityTracker {
    /**
     * Returned from Callbacks.isDebugEnabled, which the Loggable callbacks consult around
     * logCaller.
     */
    public boolean appVisible;
    public Application.ActivityLifecycleCallbacks callbacks = new Callbacks();
    public LinkedList<Activity> activities = new LinkedList();
    public List<VisibilityListener> listeners = new ArrayList();
    /**
     * Counts activities that are started and not yet stopped. Only the 0 to 1 and 1 to 0
     * transitions notify listeners, so moving between two activities (B starts, count 2; A stops,
     * count 1) sends nothing.
     */
    public int startedCount = 0;
    public static volatile ActivityTracker instance = null;

    public class Callbacks implements Application.ActivityLifecycleCallbacks, Loggable {
        public Callbacks() {
        }

        public boolean isDebugEnabled() {
            return ActivityTracker.this.appVisible;
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            logCaller(activity);
            ActivityTracker.this.activities.add(activity);
        }

        public void onActivityDestroyed(Activity activity) {
            logCaller(activity);
            // lastIndexOf removes the most recent entry for that activity. An activity that is not
            // in the list gives -1 and is ignored rather than throwing.
            int index = ActivityTracker.this.activities.lastIndexOf(activity);
            if (index >= 0) {
                ActivityTracker.this.activities.remove(index);
            }
        }

        public void onActivityPaused(Activity activity) {
            logCaller(activity);
        }

        public void onActivityResumed(Activity activity) {
            logCaller(activity);
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            logCaller(activity);
        }

        public void onActivityStarted(Activity activity) {
            logCaller(activity);
            ActivityTracker activityTracker = ActivityTracker.this;
            activityTracker.startedCount = activityTracker.startedCount + 1;
            if (activityTracker.startedCount == 1) {
                ActivityTracker.notifyListeners(activityTracker, true);
            }
        }

        public void onActivityStopped(Activity activity) {
            logCaller(activity);
            ActivityTracker activityTracker = ActivityTracker.this;
            activityTracker.startedCount = activityTracker.startedCount - 1;
            if (activityTracker.startedCount == 0) {
                ActivityTracker.notifyListeners(activityTracker, false);
            }
        }
    }

    public void addListener(VisibilityListener l) {
        // Duplicates are detected with equals, so a listener added twice is still called once per
        // change.
        if (!this.listeners.contains(l)) {
            this.listeners.add(l);
        }
    }

    public boolean isAnyActivityStarted() {
        return this.startedCount > 0;
    }

    /**
     * Calls each listener in registration order with the new visibility; an empty list does
     * nothing.
     */
    public static void notifyListeners(ActivityTracker tracker, boolean appVisible) {
        if (tracker.listeners.size() > 0) {
            for (VisibilityListener listener : tracker.listeners) {
                listener.onVisibilityChanged(appVisible);
            }
        }
    }

    public static ActivityTracker getInstance() {
        // The unlocked first check avoids locking once the instance exists. The second check
        // inside the lock stops two threads from both constructing it, and volatile makes the new
        // instance visible to other threads.
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }
}
