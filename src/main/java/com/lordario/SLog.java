/*
 * Static wrappers that pass each message to android.util.Log at info or error level under the same
 * tag.
 */
package com.lordario;

import android.util.Log;

/**
 * Log lines of the network layer under one tag.
 */
public class SLog {
    private static final String TAG = "SLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
