/*
 * Binds scene beans into list rows through the DefaultAdapter holder mechanism: getHolder returns
 * a holder whose setData fills each row's time, repeat-day text, command-type icon strip, title
 * and on/off button. The scene's flag picks the button image, the text transparency and which icon
 * lookup is used. A tap on the button reports the scene and an edit type to the registered
 * OnItemEditClickListener. The list in mInfos is replaced by setData or shrunk by the delete
 * methods, each followed by a full refresh. getDayShowText turns a list of English weekday names
 * into one summary label, and is static so it needs no adapter instance.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.remote.RemoteDataUtil;
import com.renmeria.smartassistant.utils.Constant.SceneIconRelate;
import com.renmeria.smartassistant.utils.StringUtils;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SceneListViewAdapter extends DefaultAdapter<SceneBean> {

    /**
     * Weekday labels indexed by the Calendar day constant minus one: Calendar.SUNDAY is 1, so
     * index 0 is Sunday and index 6 is Saturday. Each label ends with a space that separates
     * joined labels, and getDayShowText trims the final one.
     */
    private static String[] daysStrs = {
            "周日 ", "周一 ", "周二 ", "周三 ", "周四 ", "周五 ", "周六 "
    };

    /**
     * Stays null until setOnItemEditClickListener is called, and button taps are ignored while it
     * is null.
     */
    private OnItemEditClickListener mOnItemEditClickListener = null;

    public SceneListViewAdapter() {
        super(new ArrayList<>());
    }

    public void setData(List<SceneBean> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // in the rows after the next refresh.
        mInfos = list;
        notifyDataSetChanged();
    }

    public void delDataByPosition(int position) {
        // Deletes through remove(Object), so the first element equal to the item at this position
        // is the one dropped.
        delData(getItem(position));
    }

    public void delData(SceneBean scene) {
        mInfos.remove(scene);
        notifyDataSetChanged();
    }

    @Override
    public SceneBean getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public BaseHolder<SceneBean> getHolder(View v, int viewType) {
        return new BaseHolder<SceneBean>(v) {
            @Override
            public void setData(SceneBean scene, int position) {
                ImageView sceneIcon = itemView.findViewById(R.id.iv_scene_item_icon);
                TextView sceneName = itemView.findViewById(R.id.tv_scene_item_text);
                ImageView editBtn = itemView.findViewById(R.id.tv_scene_item_edit);
                TextView tvTime = itemView.findViewById(R.id.tv_time);
                TextView repeatTime = itemView.findViewById(R.id.tv_repeat);
                LinearLayout iconsRootView = (LinearLayout) itemView.findViewById(R.id.icon_group_root);
                // getScheduledTask() is dereferenced with no null check, so every bound scene must
                // carry a scheduled task.
                String time = scene.getScheduledTask().getTime();
                // An 8-character time such as "08:30:00" keeps its first five characters, "08:30";
                // times of any other length are shown unchanged.
                if (time != null && time.length() == 8) {
                    time = time.substring(0, 5);
                }
                if (StringUtils.isEmpty(time)) {
                    time = "--:--";
                }
                tvTime.setText(time);

                repeatTime.setText(getDayShowText(scene.getScheduledTask().getDay()));

                setIcons(iconsRootView, scene);
                sceneName.setText(getItem(position).getTitle());
                int res = -1;
                List<String> days = scene.getScheduledTask().getDay();
                // The button shows only when the day list is non-null and either lists days or a
                // time is set; a null day list hides it even if a time exists. Visibility is set
                // in both directions because a reused row may still hold the previous scene's
                // state.
                if (days != null && (days.size() != 0 || !StringUtils.isEmpty(scene.getScheduledTask().getTime()))) {
                    if (editBtn.getVisibility() == View.GONE) {
                        editBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (editBtn.getVisibility() == View.VISIBLE) {
                        editBtn.setVisibility(View.GONE);
                    }
                }

                // Flag 2 is the on state: the on image, fully opaque text and the colour icon.
                // Flag 0 uses the off image and half-transparent text but still the colour icon,
                // while flag 1 is off and uses getSceneIcon instead. Any other flag leaves res at
                // -1, so neither the button image nor the scene icon is set, and both keep
                // whatever an earlier binding left.
                if (2 == scene.getFlag()) {
                    editBtn.setImageResource(R.drawable.btn_on);
                    res = SceneIconRelate.getSceneIconColor(getItem(position).getIcon());
                    sceneName.setAlpha(1.0f);
                    tvTime.setAlpha(1.0f);
                    repeatTime.setAlpha(1.0f);
                } else if (scene.getFlag() == 0) {
                    editBtn.setImageResource(R.drawable.btn_off);
                    res = SceneIconRelate.getSceneIconColor(getItem(position).getIcon());
                    sceneName.setAlpha(0.5f);
                    tvTime.setAlpha(0.5f);
                    repeatTime.setAlpha(0.5f);
                } else if (1 == scene.getFlag()) {
                    editBtn.setImageResource(R.drawable.btn_off);
                    res = SceneIconRelate.getSceneIcon(getItem(position).getIcon());
                    sceneName.setAlpha(0.5f);
                    tvTime.setAlpha(0.5f);
                    repeatTime.setAlpha(0.5f);
                }

                if (res != -1) {
                    sceneIcon.setImageResource(res);
                }

                // The flag is read when the button is tapped, not when the row is bound: flag 2
                // reports edit type 1, and any other flag reports edit type 2.
                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemEditClickListener != null) {
                            if (2 == scene.getFlag()) {
                                mOnItemEditClickListener.onEditClick(getItem(position), 1);
                            } else {
                                mOnItemEditClickListener.onEditClick(getItem(position), 2);
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_scene_2;
    }

    public interface OnItemEditClickListener {
        void onEditClick(SceneBean scene, int editType);
    }

    public void setOnItemEditClickListener(OnItemEditClickListener listener) {
        mOnItemEditClickListener = listener;
    }


    /**
     * Rebuilds the icon strip from the scene's command types, adding one ImageView per distinct
     * icon resource in first-seen order. Flag 1 scenes use grey icons and all other flags use
     * colour icons; a type with no icon (null) is skipped. Example: types [a, b, a] that map to
     * resources R1, R2 and R1 give two icons, R1 then R2.
     */
    private void setIcons(LinearLayout iconsRootView, SceneBean scene) {
        // Cleared first because the row view is reused; without this, icons from an earlier scene
        // would remain in the strip.
        iconsRootView.removeAllViews();
        List<String> cmdType = scene.getCmdType();
        if (cmdType == null || cmdType.size() <= 0) {
            return;
        }

        ArrayList<Integer> alreadyHaveRes = new ArrayList<>();
        for (String remoteType : cmdType) {
            Integer imgRes;
            if (scene.getFlag() == 1) {
                imgRes = RemoteDataUtil.getRemoteIconGreyByType(remoteType);
            } else {
                imgRes = RemoteDataUtil.getRemoteIconColorByType(remoteType);
            }

            boolean isHave = false;
            for (Integer alreadyHaveRe: alreadyHaveRes) {
                if (alreadyHaveRe.equals(imgRes)) {
                    isHave = true;
                    break;
                }
            }

            // A new resource is recorded before the skip check so that later duplicates are
            // detected; null never enters the list.
            if (!isHave && imgRes != null) {
                alreadyHaveRes.add(imgRes);
            }

            if (imgRes == null || isHave) {
                continue;
            }

            ImageView imageView = new ImageView(iconsRootView.getContext());
            // Each icon copies the strip's own layout params for its size, and the margins are raw
            // pixels: 9 on the left and 9 on the right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconsRootView.getLayoutParams());
            layoutParams.setMargins(9, 0, 9, 0);
            imageView.setImageResource(imgRes);
            imageView.setLayoutParams(layoutParams);

            Drawable drawable = ContextCompat.getDrawable(iconsRootView.getContext(), R.drawable.shape_scene_item_litter_icon_bg);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                imageView.setBackground(drawable);
            }

            iconsRootView.addView(imageView);
        }
    }

    /**
     * Null or empty input gives "--", and exactly seven entries give the every-day label.
     * Otherwise each name is mapped to a Calendar constant and counted as a workday or weekend
     * day; unrecognised names match no case and are dropped. Five workdays with no weekend days
     * give the workday label, and two weekend days with no workdays give the weekend label. Any
     * other mix is listed in Sunday-first order. Example: ["Friday", "Monday"] becomes [6, 2],
     * sorted to [2, 6], joined as "周一 周五 " and trimmed.
     */
    public static String getDayShowText(List<String> days) {
        String s;
        if (days == null || days.size() == 0) {
            s = "--";
        } else if (days.size() == 7) {
            s = "每天";
        } else {
            StringBuilder sb = new StringBuilder();
            int workDayCount = 0;
            int weekendDayCount = 0;
            List<Integer> sortDays = new ArrayList<>();
            for (int i = 0; i < days.size(); ++i) {
                switch (days.get(i)) {
                    case "Monday": {
                        sortDays.add(Calendar.MONDAY);
                        ++workDayCount;
                        break;
                    }
                    case "Tuesday": {
                        sortDays.add(Calendar.TUESDAY);
                        ++workDayCount;
                        break;
                    }
                    case "Wednesday": {
                        sortDays.add(Calendar.WEDNESDAY);
                        ++workDayCount;
                        break;
                    }
                    case "Thursday": {
                        sortDays.add(Calendar.THURSDAY);
                        ++workDayCount;
                        break;
                    }
                    case "Friday": {
                        sortDays.add(Calendar.FRIDAY);
                        ++workDayCount;
                        break;
                    }
                    case "Saturday": {
                        sortDays.add(Calendar.SATURDAY);
                        ++weekendDayCount;
                        break;
                    }
                    case "Sunday": {
                        sortDays.add(Calendar.SUNDAY);
                        ++weekendDayCount;
                        break;
                    }
                }
            }

            if (workDayCount == 5 && weekendDayCount == 0) {
                s = "工作日";
            } else if (weekendDayCount == 2 && workDayCount == 0) {
                s = "周末";
            } else {
                Collections.sort(sortDays);
                for (Integer day : sortDays) {
                    sb.append(daysStrs[day - 1]);
                }
                s = sb.toString().trim();
            }
        }
        return s;
    }
}
