package com.quatator.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in creation order; base activities add themselves on create and
 * remove themselves on destroy.
 */
public class ActivityCollectorUtils {

    public static final List<Activity> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity still open, or null.
     */
    public static synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
