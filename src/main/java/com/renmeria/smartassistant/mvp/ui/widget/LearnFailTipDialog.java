/*
 * An alert telling that learning failed, with a cancel button that dismisses it and a retry button
 * that calls the listener stored by setListener.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.renmeria.smartassistant.R;

/**
 * Learning failed; "重新学习" calls the listener.
 */
public class LearnFailTipDialog extends AlertDialog {
    private LearnFailTipDialogListener listener;

    public LearnFailTipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.learn_fail_tip));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel), (dialog, which) -> dismiss());
        // The listener field is read when the button is tapped, so setListener must run before the
        // user can tap; this button does not call dismiss itself.
        setButton(BUTTON_POSITIVE, context.getString(R.string.learn_retry), (dialog, which) -> listener.onConfirmClick());
    }

    public void setListener(LearnFailTipDialogListener listener) {
        this.listener = listener;
    }

    public interface LearnFailTipDialogListener {
        void onConfirmClick();
    }
}
