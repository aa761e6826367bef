/*
 * Logs the failure's toString and shows the net_error toast through the application context, so it
 * can serve as an onError callback from any screen.
 */
package com.renmeria.smartassistant.utils;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.AppContext;

import et.song.utils.ToastUtill;

/**
 * Shared error handler of requests whose failure needs no more than a network-error message.
 */
public class HttpGenericOnError {

    public static void onError(Throwable throwable) {
        Log.e("HttpGenericOnError", "request failed: " + throwable);
        ToastUtill.showToast(AppContext.getContext(), R.string.net_error);
    }
}
