/*
 * Two 300 ms translation animations over the view's own height; neither sets the view VISIBLE, so
 * the caller shows it before slideUp.
 */
package com.renmeria.smartassistant.utils;

import android.view.View;

/**
 * Slides a panel in from the bottom of its place, or out to it (it is then gone).
 */
public class AnimatorUtil {

    public static void slideUp(View view) {
        // The height is 0 until layout, so a view not yet laid out does not move.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(300).start();
    }

    public static void slideDown(View view) {
        view.animate().translationY(view.getHeight()).setDuration(300)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
