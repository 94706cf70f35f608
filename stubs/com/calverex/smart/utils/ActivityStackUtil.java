// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Knows the screen in front: the last activity resumed, until it pauses. */
public class ActivityStackUtil {
    private static WeakReference<Activity> fore = new WeakReference<>(null);

    public static Activity getForeActivity() { return fore.get(); }

    /** Follows the app's activities; the SDK's start calls it once. */
    public static void watch(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { fore = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) { if (fore.get() == a) fore = new WeakReference<>(null); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }
}
