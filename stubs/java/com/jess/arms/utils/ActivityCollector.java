// Stand-in for MVPArms' ActivityCollector (library not served here): only the members this app calls.
package com.jess.arms.utils;

import android.app.Activity;

/** The activities push themselves on create and pop on destroy; nothing here reads them. */
public final class ActivityCollector {
    private ActivityCollector() {
    }

    public static void pushActivity(Activity activity) {
    }

    public static void popActivity(Activity activity) {
    }
}
