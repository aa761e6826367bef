/*
 * An alert with a fixed tip message from resources and a single positive button whose click just
 * dismisses it; it takes no listener, so callers only construct and show it.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.renmeria.smartassistant.R;

/**
 * Shown on the first open of a remote: a long press re-learns a key.
 */
public class FirstInRemoteControlTipDialog extends AlertDialog {

    public FirstInRemoteControlTipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.first_in_remote_tip));
        setButton(BUTTON_POSITIVE, context.getString(R.string.tip_known), (dialog, which) -> dismiss());
    }
}
