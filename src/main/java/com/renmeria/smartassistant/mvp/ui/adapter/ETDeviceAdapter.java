/*
 * Binds home-screen device rows from a list of ETDevice items, choosing each row's icon and
 * whether a mask marks it as offline. Online status comes from a second list of XEDeviceBean
 * entries matched by device id, and the matched status is written back into the ETDevice item. The
 * last item in the list is drawn as the add button.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import et.song.etclass.ETDevice;
import et.song.remotestar.FragmentCurtain;

import java.util.List;

public class ETDeviceAdapter extends DefaultAdapter<ETDevice> {
    /**
     * Device entries whose id and status are scanned on every bind to decide the row's mask and
     * stored status.
     */
    List<XEDeviceBean> devices;

    public ETDeviceAdapter(List<ETDevice> infos, List<XEDeviceBean> devices) {
        super(infos);
        this.devices = devices;
    }

    @Override
    public BaseHolder<ETDevice> getHolder(View v, int viewType) {
        return new BaseHolder<ETDevice>(v) {
            @Override
            public void setData(final ETDevice data, final int position) {
                ImageView iv = (ImageView) itemView.findViewById(R.id.iv_home_device_icon);
                TextView tv = (TextView) itemView.findViewById(R.id.tv_home_device_name);
                TextView mask = (TextView) itemView.findViewById(R.id.iv_home_device_mask);
                ImageView device_switch = (ImageView) itemView.findViewById(R.id.iv_home_device_switch);

                tv.setText(data.getTitle());
                // The final position is drawn as the add button whatever its data: its switch is
                // hidden and the add icon is shown.
                if (position + 1== mInfos.size()) {//添加按钮
                    device_switch.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.btn_home_add_remote);
                } else {
                    // Curtain devices are recognised by their resource value and get their own
                    // icon; other devices get the icon for their remote type.
                    if (data.GetRes() == FragmentCurtain.CURTAIN_RES) {// 窗帘
                        iv.setImageResource(R.drawable.ic_curtain);
                    } else {
                        iv.setImageResource(IconGlobal.getRemoteTypeImageRes(data.getType()));
                    }

                }
                // The mask is shown first and hidden for an online device, so a recycled row does
                // not keep the state of the device it showed before.
                mask.setVisibility(View.VISIBLE);
                for (int i = 0; i < devices.size(); i++) {
                    XEDeviceBean device = devices.get(i);
                    // Every matching entry is applied. If two entries share an id, the later one
                    // decides the stored status, while any ONLINE match hides the mask.
                    if (device.getDeviceID().equals(data.getDevice_id())) {
                        if ("ONLINE".equals(device.getStatus())) {//在线
                            mask.setVisibility(View.GONE);
                        }
                        data.setDeviceStatus(device.getStatus());
                    }
                }


                // The add-remote entry never shows the mask, even when no device matches it.
                if ("添加遥控".equals(data.getTitle())) {
                    mask.setVisibility(View.GONE);
                }
                device_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_home_device;
    }


}
