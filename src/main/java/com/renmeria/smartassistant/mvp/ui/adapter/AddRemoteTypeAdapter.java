/*
 * Grid adapter that turns each integer remote type id into a row showing the type's icon and name,
 * both looked up in IconGlobal.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * Remote types (IconGlobal type ids) with their icons and names.
 */
public class AddRemoteTypeAdapter extends DefaultAdapter<Integer> {

    public AddRemoteTypeAdapter(List<Integer> types) {
        super(types);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_add_remote_type;
    }

    @Override
    public BaseHolder<Integer> getHolder(View v, int viewType) {
        // The holder keeps no view references; each bind finds the icon and the text by id. The
        // icon comes from getRemoteTypeImageRes and the label from REMOTE_TYPE_MAP, both keyed by
        // the type id.
        return new BaseHolder<Integer>(v) {
            @Override
            public void setData(Integer type, int position) {
                ((ImageView) itemView.findViewById(R.id.iv_remote_type)).setImageResource(IconGlobal.getRemoteTypeImageRes(type));
                ((TextView) itemView.findViewById(R.id.tv_remote_type)).setText(IconGlobal.REMOTE_TYPE_MAP.get(type));
            }
        };
    }
}
