/*
 * Shows areas as a grid of named tiles in which one tile is marked focused by enabling its
 * background image. Focus is held in two places that must agree: the focused flag on each
 * AreaBean, which the holder reads, and lastFocus, the index the adapter remembers. focusArea
 * moves the focus, clearData resets it, recoverFocus sets the flag again from the remembered
 * index, and getCurrentFocusItem reads it back.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceAreaAdapter extends DefaultAdapter<AreaBean> {
    public static final long CUSTOM_ITEM = -2;
    /**
     * Index of the focused item, or -1 when there is none; getCurrentFocusItem returns null in
     * that case.
     */
    public int lastFocus = -1;


    public ConnectDeviceAreaAdapter() {
        super(new ArrayList<>());
    }

    public void setData(List<AreaBean> datas) {
        mInfos = datas;
        notifyDataSetChanged();
    }

    public void clearData() {
        mInfos.clear();
        lastFocus = -1;
        notifyDataSetChanged();
    }

    public void focusLastArea() {
        // Targets the second-to-last item, for example position 3 of 5. It leaves the flag of any
        // earlier focused item as it was and redraws only the new one.
        int lastAreaPosition = getItemCount()-2;
        getItem(lastAreaPosition).setFocused(true);
        lastFocus = lastAreaPosition;
        notifyItemChanged(lastAreaPosition);
    }

    public AreaBean getCurrentFocusItem() {
        return lastFocus>=0? getItem(lastFocus):null;
    }

    public void recoverFocus() {
        if (lastFocus>=0) {
            getItem(lastFocus).setFocused(true);
            notifyItemChanged(lastFocus);
        }
    }

    public void focusArea(int position) {
        // The old flag is cleared before the new one is set, so when position equals lastFocus the
        // item still ends up focused.
        if (lastFocus>=0) {
            getItem(lastFocus).setFocused(false);
        }
        getItem(position).setFocused(true);
        lastFocus = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new BaseHolder<AreaBean>(v) {
            @Override
            public void setData(AreaBean data, int position) {
                ImageView background = (ImageView) itemView.findViewById(R.id.grad_room_ll);
                TextView text = (TextView) itemView.findViewById(R.id.text);
                text.setText(data.getAreaName());
                if (data.isFocused()) {
                    background.setEnabled(true);
                } else {
                    background.setEnabled(false);
                }
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_room_grid;
    }
}
