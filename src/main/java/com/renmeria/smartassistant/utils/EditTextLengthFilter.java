/*
 * A named LengthFilter subclass that adds no behaviour: input beyond max characters is cut off.
 */
package com.renmeria.smartassistant.utils;

import android.text.InputFilter;

/**
 * Keeps a text field to at most max characters.
 */
public class EditTextLengthFilter extends InputFilter.LengthFilter {

    public EditTextLengthFilter(int max) {
        super(max);
    }
}
