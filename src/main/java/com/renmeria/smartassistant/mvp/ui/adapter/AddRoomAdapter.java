/*
 * Offers a single-choice grid of room icons, one item per key of IconGlobal.mRoomIcon, with the
 * chosen item drawn on a different frame. The constructor fills the list and marks the item whose
 * key equals the given icon name. clickItem then moves the mark and redraws, and each bind
 * compares its own position with that one index.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;

public class AddRoomAdapter extends DefaultAdapter<AreaBean> {

    /**
     * Position of the highlighted item. It stays 0, the first icon, when no key matches the name
     * given to the constructor.
     */
    private int selectItem = 0;

    public AddRoomAdapter(String iconName) {
        super(new ArrayList<>());
        setData(iconName);
    }

    /**
     * Appends to the existing items without clearing them, in the key set's iteration order, so a
     * second call adds another full set.
     */
    public void setData(String iconName) {
        for (String key : IconGlobal.mRoomIcon.keySet()) {
            AreaBean ab = new AreaBean();
            ab.setImg(key);
            mInfos.add(ab);
            if (key.equals(iconName)) {
                // If the matching key is the third one added, the size is 3 and the index becomes
                // 2.
                selectItem = mInfos.size() - 1;
            }
        }
    }

    public void clickItem(int item) {
        selectItem = item;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<AreaBean> getHolder(View v, int viewType) {
        return new BaseHolder<AreaBean>(v) {
            @Override
            public void setData(AreaBean data, int position) {
                ImageView iv = (ImageView) itemView.findViewById(R.id.convert_room_iv);
                LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.add_room_item_ll);

                if (selectItem == position) {
                    ll.setBackgroundResource(R.drawable.bg_frame_edit_room_sel);
                } else {
                    ll.setBackgroundResource(R.drawable.bg_frame_edit_room_nor);
                }
                iv.setImageResource(IconGlobal.getRoomIcon(data.getImg()));
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_add_room;
    }
}
