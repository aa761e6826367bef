/*
 * Shows rooms with an icon, a name and a device count. The type string passed in changes how rows
 * look: when it is "ConvertRoomActivity" the count is hidden. The first two positions always get
 * extra top padding.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.renmeria.smartassistant.utils.DisplayUtil;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomAdapter extends DefaultAdapter<AreaBean> {

    private Activity context;
    /**
     * Compared with "ConvertRoomActivity" on every bind to decide whether the device count is
     * shown.
     */
    private String type;

    public RoomAdapter(Activity context, String type) {
        super(new ArrayList<>());
        this.context = context;
        this.type = type;
    }

    public void setData(List<AreaBean> list) {
        mInfos = list;
        notifyDataSetChanged();

    }

    @Override
    public BaseHolder<AreaBean> getHolder(View v, int viewType) {
        return new BaseHolder<AreaBean>(v) {
            @Override
            public void setData(AreaBean data, int position) {
                ImageView iv = (ImageView) itemView.findViewById(R.id.convert_room_iv);
                TextView tv = (TextView) itemView.findViewById(R.id.convert_room_tv);
                TextView tv_num = (TextView) itemView.findViewById(R.id.convert_room_device_num);
                if ("ConvertRoomActivity".equals(type)) {
                    // The count is only hidden, never shown again here. Since type is fixed for
                    // the adapter's life, every row of one adapter behaves the same way.
                    tv_num.setVisibility(View.GONE);

                }
                tv.setText(data.getAreaName());
                // The text is set even when hidden; a count of 3 gives "3 devices ".
                tv_num.setText(data.getDeviceCnt() + " devices ");
                iv.setImageResource(IconGlobal.getRoomIcon(data.getImg()));
                // Positions 0 and 1 get 10 dp of top padding, converted to pixels for the
                // activity's screen density. The else branch resets the padding because row views
                // are reused at other positions.
                if (position == 0 || position == 1) {
                    itemView.setPadding(0,DisplayUtil.dip2px(context,10),0,0);
                } else {
                    itemView.setPadding(0,0,0,0);
                }
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_convert_room;
    }
}
