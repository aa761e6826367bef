/*
 * Static helpers converting dp to pixels by screen density or by screen width, and hiding the soft
 * keyboard of a view's window.
 */
package com.renmeria.smartassistant.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * dp to pixel conversions and the soft keyboard.
 */
public class DisplayUtil {
    /** Width in dp of the screen the sizes given to dip2pxByWidth were drawn for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Scales dp with the screen width, so a size keeps its share of the width on any screen. */
    public static int dip2pxByWidth(Context context, int dpValue) {
        // On a screen 1080 px wide, 36 dp gives 36 × 1080 / 360 = 108 px, a tenth of the width, as
        // on the design screen.
        return (int) (dpValue * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH_DP + 0.5f);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, since a detached view has no window token to hide
        // the keyboard from.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
