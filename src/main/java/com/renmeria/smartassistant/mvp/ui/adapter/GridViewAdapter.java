/*
 * Feeds a draggable grid of the user's devices, each cell an icon and a name, through the
 * BaseAdapter contract, with a view holder kept in each cell's tag so cells can be reused. The
 * grid library reports drags through onItemMoved, which reorders the backing list in place, so the
 * list's order is the order shown after a drag. Every position can be dragged, because isFixed
 * returns false.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.UserDeviceInfo;
import com.renmeria.smartassistant.mvp.ui.holder.GridViewHolder;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter implements OnItemMovedListener {

    private List<UserDeviceInfo> mList;
    private LayoutInflater inflater;

    public GridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list, so drag reordering changes that same list object.
     */
    public void setData(List<UserDeviceInfo> list) {
        mList = list;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // New cells are inflated and their child views stored in the tag once. Reused cells take
        // the holder from the tag instead of searching the view tree again.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.xr_home_device_item, null);
            holder.setIv((ImageView) convertView.findViewById(R.id.iv_hgv_icon));
            holder.setTv((TextView) convertView.findViewById(R.id.tv_hgv_text));
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        UserDeviceInfo udi = mList.get(position);
            holder.getIv().setImageResource(udi.getDeviceIcon());
            holder.getTv().setText(udi.getDeviceName());
        return convertView;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // Removes the item, then inserts it at the target index: moving from 0 to 2 in [A,B,C]
        // gives [B,C,A].
        UserDeviceInfo d = mList.remove(from);
        mList.add(to,d);
    }

    @Override
    public boolean isFixed(int position) {
        return false;
    }
}
