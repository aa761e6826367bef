// Stand-in for MVPArms' ArmsUtils (library not served here): only the members this app calls.
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Messages and screen starts through the application context. BaseActivity and BaseFragment store
 * that context with init() when they are created.
 */
public final class ArmsUtils {
    private static volatile Context appContext;

    private ArmsUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Shows the text as a short toast (on the main thread). */
    public static void snackbarText(final String text) {
        // Unlike MVPArms, which shows a Snackbar through its AppManager, this stub shows a toast
        // and drops the text silently until init() has stored a context.
        final Context context = appContext;
        if (context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** Starts the intent from the application context, as a new task. */
    public static void startActivity(Intent intent) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("ArmsUtils: no context yet (no BaseActivity/BaseFragment created)");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
