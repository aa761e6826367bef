/*
 * Lists controllable devices with their name and device ID, and shows an offline marker on each
 * device whose status is not exactly "ONLINE".
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class ControlDeviceAdapter extends DefaultAdapter<XEDeviceBean> {


    public ControlDeviceAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws everything.
     */
    public void setData(List<XEDeviceBean> list) {
        mInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<XEDeviceBean> getHolder(View v, int viewType) {
        return new BaseHolder<XEDeviceBean>(v) {
            @Override
            public void setData(XEDeviceBean data, int position) {
                TextView tv = itemView.findViewById(R.id.convert_room_tv);
                TextView deviceId = itemView.findViewById(R.id.control_device_state);
                LinearLayout offLine = itemView.findViewById(R.id.control_device_offLine);
                tv.setText(data.getName());
                deviceId.setText(data.getDeviceID());
                // The match is exact and case-sensitive, so a null, lowercase or any other status
                // shows the marker. Visibility is set on both branches because holders are reused
                // for other devices.
                if ("ONLINE".equals(data.getStatus())) {
                    offLine.setVisibility(View.GONE);
                } else {
                    offLine.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_control_device;
    }
}
