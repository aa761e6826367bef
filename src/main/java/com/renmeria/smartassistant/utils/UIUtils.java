package com.renmeria.smartassistant.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * The soft keyboard of a text field.
 */
public class UIUtils {

    public static void hideKeybroad(Context context, EditText editText) {
        DisplayUtil.hideKeybroad(context, editText);
    }
}
