/*
 * Keyboard helpers: hiding goes through DisplayUtil with the field's window token, opening goes
 * through the activity's input method manager.
 */
package com.renmeria.smartassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard of a text field.
 */
public class UIUtils {

    public static void hideKeyboard(Context context, EditText editText) {
        DisplayUtil.hideKeyboard(context, editText);
    }

    public static void openKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so it hides the keyboard when it is already
        // shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
