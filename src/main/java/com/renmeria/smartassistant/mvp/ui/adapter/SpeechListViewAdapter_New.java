/*
 * List adapter for the voice screen. It draws each VoiceResultBean as a single text row and picks
 * one of two layouts from the bean's fromAIUI flag.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.mvp.ui.activity.SpeechActivity_New.VoiceResultBean;

import java.util.ArrayList;

/**
 * Rows of the voice screen: the user's recognised speech and the app's replies, in two styles.
 */
public class SpeechListViewAdapter_New extends BaseAdapter {
    private final Context context;
    private ArrayList<VoiceResultBean> list = new ArrayList<>();

    public SpeechListViewAdapter_New(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<VoiceResultBean> list) {
        // The given list is kept, not copied. Later changes to it show only after another
        // notifyDataSetChanged, and a null list makes getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VoiceResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types let the ListView hand back a recycled row only for an item of the same
        // kind. fromAIUI true gives type 0, the xr_item_speech_user layout, and false gives type
        // 1, the reply layout.
        return getItem(position).fromAIUI ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen only when no row is recycled. That is safe because, with the view
        // types above, a recycled row always has the matching layout.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(getItem(position).fromAIUI
                    ? R.layout.xr_item_speech_user : R.layout.xr_item_speech_reply, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_speech_text)).setText(getItem(position).text);
        return convertView;
    }
}
