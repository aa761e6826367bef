/*
 * Callers set the parallel text and icon arrays and the listener, then show the dialog; onCreate
 * builds one tappable row per text, and a tap dismisses the dialog before reporting the row's
 * index.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeria.smartassistant.utils.DisplayUtil;

/**
 * Menu dialog: one row per item, its icon and its text. A tap closes the dialog and reports the
 * row's position.
 */
public class ItemDialog extends Dialog {
    /**
     * The empty defaults let onCreate run with nothing set, which gives a dialog with no rows.
     */
    private int[] itemsIcon = new int[0];
    private String[] itemsTv = new String[0];
    private OnDialogItemClickListener onItemListener;

    public ItemDialog(Context context) {
        super(context);
    }

    /**
     * Rows are built in onCreate, which runs once on the first show, so arrays set after that do
     * not change the rows.
     */
    public void setItemsIcon(int[] itemsIcon) {
        this.itemsIcon = itemsIcon;
    }

    public void setItemsTv(String[] itemsTv) {
        this.itemsTv = itemsTv;
    }

    public void setOnItemListener(OnDialogItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout items = new LinearLayout(getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dip2px(getContext(), 16);
        // Rows follow itemsTv; with 3 texts and 2 icons the third row gets resource id 0, which
        // draws no icon.
        for (int i = 0; i < itemsTv.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(itemsTv[i]);
            item.setTextSize(16);
            item.setCompoundDrawablesWithIntrinsicBounds(i < itemsIcon.length ? itemsIcon[i] : 0, 0, 0, 0);
            item.setCompoundDrawablePadding(padding);
            // With 16 dp of padding the end side gets 64 dp, leaving room to the right of each
            // row's text.
            item.setPadding(padding, padding, padding * 4, padding);
            item.setOnClickListener(v -> {
                // Dismissing before the callback means the listener can open another dialog or
                // screen with this one already closed.
                dismiss();
                if (onItemListener != null) {
                    onItemListener.onDialogItemClick(position);
                }
            });
            items.addView(item);
        }
        setContentView(items);
    }

    public interface OnDialogItemClickListener {
        void onDialogItemClick(int position);
    }
}
