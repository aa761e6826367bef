/*
 * Plain BaseAdapter for a grid of user devices in which each cell shows an icon and a name from a
 * UserDeviceInfo. It is also the grid's OnItemMovedListener: moves reported through onItemMoved
 * reorder mList, and isFixed marks every position as movable.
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

public class UserDeviceGridViewAdapter extends BaseAdapter implements OnItemMovedListener {
    private LayoutInflater inflater;
    private List<UserDeviceInfo> mList;


    public UserDeviceGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    /**
     * Inserts the new device just before the current last element so that element stays at the
     * end, e.g. [A, B, L] becomes [A, B, X, L]. The list must be non-empty, because on an empty
     * list remove(-1) throws IndexOutOfBoundsException.
     */
    public void setData(UserDeviceInfo deviceInfo) {
        UserDeviceInfo ud = mList.remove(mList.size() - 1);
        mList.add(deviceInfo);
        mList.add(ud);
        notifyDataSetChanged();
    }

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
        // The id is only the position, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        // New cells are inflated and their two child views are cached in a GridViewHolder tag;
        // recycled cells reuse that tag instead of looking the views up again.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.xr_device_user_list_item,
                    null);
            holder.setIv((ImageView) convertView
                    .findViewById(R.id.iv_hgv_user_icon));
            holder.setTv((TextView) convertView
                    .findViewById(R.id.tv_hgv_user_text));
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        UserDeviceInfo udi = mList.get(position);
        holder.getIv().setImageResource(udi.getDeviceIcon());
        holder.getTv().setText(udi.getDeviceName());
        return convertView;
    }

    /**
     * 将 from 位置的元素移到 to 位置
     */
    @Override
    public void onItemMoved(int from, int to) {
        // Removing and then inserting shifts the items in between: [A, B, C, D] with from 0 and to
        // 2 gives [B, C, A, D]. No notifyDataSetChanged is called here.
        UserDeviceInfo pb = mList.remove(from);
        mList.add(to, pb);
    }


    //是否禁止移动
    @Override
    public boolean isFixed(int position) {
        // Returns false for every position, so no cell is pinned in place.
        return false;
    }
}
