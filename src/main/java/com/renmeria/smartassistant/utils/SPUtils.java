/*
 * Every call reopens the private "config" preferences through the application context; the system
 * caches that object, so repeated lookups are cheap.
 */
package com.renmeria.smartassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmeria.smartassistant.app.AppContext;

/**
 * The app's SharedPreferences values (SpKey names); an absent int reads as 0.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a following getInt
        // already sees the value.
        sp().edit().putInt(key, value).apply();
    }
}
