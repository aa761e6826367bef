/*
 * An alert explaining how to learn a key, with a cancel button that dismisses it and a start
 * button that calls the listener stored by setListener.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.renmeria.smartassistant.R;

/**
 * Tells how to learn a key; "开始学习" calls the listener.
 */
public class LearnModeTipDialog extends AlertDialog {
    private LearnModeTipDialogListener listener;

    public LearnModeTipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.learn_mode_tip));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel), (dialog, which) -> dismiss());
        // The listener field is read when the button is tapped, so setListener must run before the
        // user can tap; this button does not call dismiss itself.
        setButton(BUTTON_POSITIVE, context.getString(R.string.learn_start), (dialog, which) -> listener.onConfirmClick());
    }

    public void setListener(LearnModeTipDialogListener listener) {
        this.listener = listener;
    }

    public interface LearnModeTipDialogListener {
        void onConfirmClick();
    }
}
