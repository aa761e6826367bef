// Stand-in for ZLoading's ZLoadingDialog (library not served here): only the members this app calls.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A plain dialog with a spinning ProgressBar and a hint text, built in code on show(). */
public class ZLoadingDialog {
    private final Context context;
    private int loadingColor = Color.BLACK;
    private String hintText;
    private float hintTextSize = 14;
    private int hintTextColor = Color.GRAY;
    private Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /** The dialog shows one plain spinner whatever the type. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sp) {
        this.hintTextSize = sp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            root.setPadding(pad, pad, pad, pad);
            ProgressBar bar = new ProgressBar(context);
            bar.setIndeterminate(true);
            bar.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
            root.addView(bar);
            if (hintText != null) {
                TextView hint = new TextView(context);
                hint.setText(hintText);
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
                hint.setTextColor(hintTextColor);
                hint.setGravity(Gravity.CENTER);
                root.addView(hint);
            }
            dialog = new Dialog(context);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
