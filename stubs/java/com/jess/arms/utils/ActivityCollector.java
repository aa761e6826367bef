// Stand-in for MVPArms' ActivityCollector (library not served here): only the members this app calls.
package com.jess.arms.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** A list of the activities that pushed themselves and have not popped yet. */
public final class ActivityCollector {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityCollector() {
    }

    public static synchronized void pushActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void popActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }
}
