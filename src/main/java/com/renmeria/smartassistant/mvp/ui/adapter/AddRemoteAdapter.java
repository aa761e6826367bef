/*
 * Shows each area as a titled row that hosts its own inner list of remote controls, built fresh on
 * each bind from that area's remote list. A tap on an inner remote goes to the
 * SelectRemoteCallback as the pair of the outer area position and the inner remote position, so
 * the caller can index first into the area list and then into that area's remotes. setCallback
 * must be called before any inner remote is tapped, because the listener calls it without a null
 * check.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.mvp.callbacks.SelectRemoteCallback;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;

public class AddRemoteAdapter extends DefaultAdapter<AreaBean> {

private Context context;
private SelectRemoteCallback callback;
public void setCallback(SelectRemoteCallback callback) {
    this.callback = callback;
}

public AddRemoteAdapter(Context context) {
    super(new ArrayList<>());
    this.context = context;
}

/**
 * Uses the caller's list as the backing data, without copying it, and redraws every row.
 */
public void setDatas(ArrayList<AreaBean> datas) {
    this.mInfos = datas;
    notifyDataSetChanged();
}

@Override
public BaseHolder<AreaBean> getHolder(View v, int viewType) {
    return new BaseHolder<AreaBean>(v) {
        @Override
        public void setData(AreaBean data, int position) {
            String areaName = data.getAreaName();
            TextView area = itemView.findViewById(R.id.tv_area_show);
            RecyclerView list = (RecyclerView) itemView.findViewById(R.id.add_remote_list_list);
            area.setText(areaName);
            // With one span and vertical orientation, the inner grid lays its remotes out as a
            // single column.
            GridLayoutManager layoutManager =
                    new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);

            list.setLayoutManager(layoutManager);
            // A new inner adapter is made on each bind, so a reused row never keeps the remotes of
            // the area it showed before.
            AddRemoteListAdapter adapter = new AddRemoteListAdapter();
            list.setAdapter(adapter);
            adapter.setDatas(data.getRemoteControl());
            adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<RemoteControl>() {
                @Override
                public void onItemClick(View view, int viewType, RemoteControl data, int item) {
                    callback.onClickItem(position,item);
                }
            });
        }
    };
}

@Override
public int getLayoutId(int viewType) {
    return R.layout.xr_item_add_remote_list;
}
}
