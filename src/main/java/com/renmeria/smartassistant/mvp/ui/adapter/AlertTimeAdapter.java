/*
 * List adapter for choosing a delay from a fixed table of 62 entries built once in the
 * constructor, with a single checked position held in select. Row taps and radio taps go to two
 * separate listeners, each with the position. The adapter never changes select by itself, so a
 * listener must call setSelect to move the check.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renmeria.smartassistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The delays a scene control can wait: 1 to 60 seconds, then 5 and 10 minutes, one radio row
 * each, the selected one checked.
 */
public class AlertTimeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<TimeBean> times = new ArrayList<>();
    /**
     * A value of -1 matches no position, so no row is checked until setSelect is called.
     */
    private int select = -1;
    private OnItemClickListener onItemClickListener;
    private OnItemRadioButtonClickListener onItemRadioButtonClickListener;

    public AlertTimeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Positions 0 to 59 hold 1 to 60 seconds, so position p means p+1 seconds. Position 60
        // holds 300 seconds and position 61 holds 600.
        for (int s = 1; s <= 60; s++) {
            times.add(new TimeBean(s, s + "秒"));
        }
        times.add(new TimeBean(5 * 60, "5分钟"));
        times.add(new TimeBean(10 * 60, "10分钟"));
    }

    public void setSelect(int position) {
        select = position;
        // Redraws every row, so the old check clears and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public TimeBean getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimeHolder holder;
        // A new row stores its text and radio in a holder set as the view's tag. Recycled rows
        // read the holder back instead of searching for the views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xr_item_alert_time, parent, false);
            holder = new TimeHolder();
            holder.text = convertView.findViewById(R.id.tv_alert_time);
            holder.radio = convertView.findViewById(R.id.rb_alert_time);
            convertView.setTag(holder);
        } else {
            holder = (TimeHolder) convertView.getTag();
        }
        holder.text.setText(getItem(position).name);
        // Set on every bind, because a recycled row may still show the check of the position it
        // last held.
        holder.radio.setChecked(position == select);
        // Listeners are replaced on every bind so that a recycled row reports its current
        // position, not the one it was built for. With no listener set, a tap does nothing.
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        // The radio has its own click listener, so a tap on it is reported here and not to the row
        // listener.
        holder.radio.setOnClickListener(v -> {
            if (onItemRadioButtonClickListener != null) {
                onItemRadioButtonClickListener.onItemRadioButtonClick(v, position);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemRadioButtonClickListener(OnItemRadioButtonClickListener listener) {
        onItemRadioButtonClickListener = listener;
    }

    /** One delay: its length in seconds and its label. */
    public static class TimeBean {
        /**
         * The delay in seconds, for example 300 for the five-minute entry.
         */
        public final int time;
        public final String name;

        TimeBean(int time, String name) {
            this.time = time;
            this.name = name;
        }
    }

    public static class TimeHolder {
        TextView text;
        RadioButton radio;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemRadioButtonClickListener {
        void onItemRadioButtonClick(View v, int position);
    }
}
