/*
 * Shows a list of devices as rows where each holder only sets the device name in tv_name; setData
 * swaps in the caller's list and refreshes every row.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectControlDeviceAdapter extends DefaultAdapter<XEDeviceBean> {

    public SelectControlDeviceAdapter() {
        super(new ArrayList<>());
    }

    public void setData(List<XEDeviceBean> list) {
        // The list is kept by reference, not copied.
        mInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<XEDeviceBean> getHolder(View v, int viewType) {
        return new BaseHolder<XEDeviceBean>(v) {
            @Override
            public void setData(XEDeviceBean device, int position) {
                TextView name = itemView.findViewById(R.id.tv_name);
                name.setText(device.getName());
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_select_control_device;
    }
}
