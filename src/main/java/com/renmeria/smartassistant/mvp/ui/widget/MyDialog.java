/*
 * Callers store the texts and listeners through the setters, then show the dialog; onCreate builds
 * a vertical layout from those fields with the title, an optional message and a right-aligned row
 * of cancel then confirm, each click forwarded to its listener when one is set.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeria.smartassistant.utils.DisplayUtil;

/**
 * Confirmation dialog: a title, a message (hidden when empty) and a cancel and a confirm button.
 * The buttons only call their listeners; the caller dismisses.
 */
public class MyDialog extends Dialog {
    /**
     * These fields are read only in onCreate, which runs on the first show, so values set after
     * that do not appear.
     */
    private String title;
    private String message;
    private String sureLabel;
    private String cancelLabel;
    private onSureOnclickListener sureListener;
    private onCancelOnclickListener cancelListener;

    public MyDialog(Context context) {
        super(context);
    }

    /**
     * This overload takes a String and only stores it; it does not reach Dialog's window title,
     * which this class never sets.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Label and listener are set together; a null listener leaves a button that shows its label
     * and does nothing on tap.
     */
    public void setSureOnclickListener(String label, onSureOnclickListener listener) {
        this.sureLabel = label;
        this.sureListener = listener;
    }

    public void setCancelOnclickListener(String label, onCancelOnclickListener listener) {
        this.cancelLabel = label;
        this.cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DisplayUtil.dip2px(getContext(), 16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // The title row is added even when title is null, giving an empty row.
        root.addView(text(title, 17));
        // TextUtils.isEmpty treats null and "" alike, so either leaves the message row out.
        if (!TextUtils.isEmpty(message)) {
            root.addView(text(message, 14));
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = text(cancelLabel, 16);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancelClick();
            }
        });
        TextView sure = text(sureLabel, 16);
        sure.setOnClickListener(v -> {
            if (sureListener != null) {
                sureListener.onSureClick();
            }
        });
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Builds one text row with the given size in sp and 8 dp padding on every side; the title uses
     * 17, the buttons 16, the message 14.
     */
    private TextView text(String value, int size) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(size);
        int padding = DisplayUtil.dip2px(getContext(), 8);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public interface onSureOnclickListener {
        void onSureClick();
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }
}
