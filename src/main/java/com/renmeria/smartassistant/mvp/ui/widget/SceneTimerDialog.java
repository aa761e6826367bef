/*
 * A dialog fragment built through newInstance, which stores the task and the edit flag in its
 * arguments so they survive the fragment being recreated. onCreateView inflates the layout, limits
 * the pickers, adds seven day check boxes and, in edit mode, fills everything from the task.
 * Confirm turns the pickers and checked boxes into a time string and a list of English day names
 * in a new ScheduledTaskBean.
 */
package com.renmeria.smartassistant.mvp.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.ScheduledTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the time and the week days of a scene timer. Confirm hands the result to the host
 * activity's setTimerData; in edit mode the dialog opens on the scene's saved timer.
 */
public class SceneTimerDialog extends DialogFragment {
    /**
     * DAYS and DAY_NAMES share one index per day, Monday first; the boxes are added in DAY_NAMES
     * order, so box i always stands for DAYS[i].
     */
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final String[] DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public static SceneTimerDialog newInstance(ScheduledTaskBean task, boolean isModify) {
        SceneTimerDialog dialog = new SceneTimerDialog();
        Bundle args = new Bundle();
        // putSerializable requires ScheduledTaskBean to be Serializable; a null task is allowed
        // and only skips the prefill.
        args.putSerializable("task", task);
        args.putBoolean("isModify", isModify);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xr_dialog_scene_timer, container, false);
        NumberPicker hour = view.findViewById(R.id.np_timer_hour);
        NumberPicker minute = view.findViewById(R.id.np_timer_minute);
        // The pickers' minimum stays at the default 0, so the hour runs 0-23 and the minute 0-59.
        hour.setMaxValue(23);
        minute.setMaxValue(59);
        LinearLayout daysRoot = view.findViewById(R.id.ll_timer_days);
        List<CheckBox> dayBoxes = new ArrayList<>();
        for (String name : DAY_NAMES) {
            CheckBox box = new CheckBox(getContext());
            box.setText(name);
            daysRoot.addView(box);
            dayBoxes.add(box);
        }
        ScheduledTaskBean task = (ScheduledTaskBean) getArguments().getSerializable("task");
        // The saved time must start as "HH:mm": "07:30:00" gives hour 7 and minute 30, while a
        // string shorter than five characters makes substring throw.
        if (getArguments().getBoolean("isModify") && task != null && task.getTime() != null) {
            hour.setValue(Integer.parseInt(task.getTime().substring(0, 2)));
            minute.setValue(Integer.parseInt(task.getTime().substring(3, 5)));
            for (int i = 0; i < DAYS.length; i++) {
                // A box is checked when the saved days contain its English name; with null days
                // every box is left unchecked.
                dayBoxes.get(i).setChecked(task.getDay() != null && task.getDay().contains(DAYS[i]));
            }
        }
        view.findViewById(R.id.tv_timer_cancel).setOnClickListener(v -> dismiss());
        // The host activity must implement OnSceneTimerDialogListener, since this click casts
        // getActivity to it.
        view.findViewById(R.id.tv_timer_confirm).setOnClickListener(v -> {
            List<String> days = new ArrayList<>();
            for (int i = 0; i < DAYS.length; i++) {
                if (dayBoxes.get(i).isChecked()) {
                    days.add(DAYS[i]);
                }
            }
            // %02d pads to two digits, so hour 7 and minute 5 give "07:05:00"; with no box checked
            // the day list is empty.
            String time = String.format("%02d:%02d:00", hour.getValue(), minute.getValue());
            ((OnSceneTimerDialogListener) getActivity()).setTimerData(new ScheduledTaskBean(time, days));
            dismiss();
        });
        return view;
    }

    public interface OnSceneTimerDialogListener {
        void setTimerData(ScheduledTaskBean scheduledTask);
    }
}
