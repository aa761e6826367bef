/*
 * Lists the remote controls of one area as rows of icon and title. AddRemoteAdapter creates one of
 * these for each area row and feeds it that area's remotes; taps arrive through the item click
 * listener set on the base adapter.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.remote.RemoteDataUtil;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public  class AddRemoteListAdapter extends DefaultAdapter<RemoteControl> {

    public AddRemoteListAdapter() {
        super(new ArrayList<RemoteControl>());
    }

    /**
     * Uses the given list directly as the backing data, then redraws all rows.
     */
    public void setDatas(List<RemoteControl> datas) {
        this.mInfos = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<RemoteControl> getHolder(View v, int viewType) {
        return new BaseHolder<RemoteControl>(v) {
            @Override
            public void setData(RemoteControl data, int position) {
                String title = data.getTitle();
                ImageView iv = itemView.findViewById(R.id.item_add_remote_list_iv);
                TextView name = itemView.findViewById(R.id.item_add_remote_list_tv);
                name.setText(title);
                // The icon is looked up from the remote's type through IconGlobal, or SceneIconRelate
                // for the types that IconGlobal lacks (the curtain).
                Integer other = RemoteDataUtil.getRemoteIconColorByType("" + data.getType());
                // If IconGlobal returns 0 for the type and RemoteDataUtil returns a resource, that
                // resource is shown. If RemoteDataUtil returns null, the IconGlobal value is used
                // even when it is 0.
                int icon = IconGlobal.getRemoteTypeImageRes(data.getType());
                iv.setImageResource(icon == 0 && other != null ? other : icon);
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_add_remote_list_2;
    }
}
