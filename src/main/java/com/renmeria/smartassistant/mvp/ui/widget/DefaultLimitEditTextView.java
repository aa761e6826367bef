/*
 * An edit box whose constructor installs a length filter, and which on request gets a focus
 * listener that hides the soft keyboard from its own window as soon as focus leaves it.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * An edit box holding at most DEFAULT_LIMIT characters, which can hide the soft keyboard once it
 * loses the focus.
 */
public class DefaultLimitEditTextView extends AppCompatEditText {
    private static final int DEFAULT_LIMIT = 10;

    public DefaultLimitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces every filter set before, including one from an XML maxLength, so the
        // limit of 10 always applies; longer typed or pasted text is cut to its first 10
        // characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_LIMIT)});
    }

    public void setHideSoftListenerEnable(final Activity activity) {
        // A view holds one focus listener, so this replaces any listener set earlier, and a later
        // setOnFocusChangeListener call removes the keyboard hiding.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
