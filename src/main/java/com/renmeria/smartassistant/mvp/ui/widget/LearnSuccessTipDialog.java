/*
 * An alert with a fixed success message and one positive button that only dismisses it; no
 * listener is taken and nothing is reported back.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.renmeria.smartassistant.R;

/**
 * The key was learned and saved.
 */
public class LearnSuccessTipDialog extends AlertDialog {

    public LearnSuccessTipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.learn_success_tip));
        setButton(BUTTON_POSITIVE, context.getString(R.string.tip_known), (dialog, which) -> dismiss());
    }
}
