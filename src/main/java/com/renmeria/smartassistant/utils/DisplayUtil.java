package com.renmeria.smartassistant.utils;

import android.content.Context;

/**
 * dp to pixel conversions.
 */
public class DisplayUtil {
    /** Width in dp of the screen the sizes given to dip2pxByWidth were drawn for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Scales dp with the screen width, so a size keeps its share of the width on any screen. */
    public static int dip2pxByWidth(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH_DP + 0.5f);
    }
}
