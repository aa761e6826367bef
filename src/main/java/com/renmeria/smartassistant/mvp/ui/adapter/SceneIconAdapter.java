/*
 * Offers a single-choice grid of scene icons. click clears the selected flag on every bean and
 * sets it on one. Each bind draws the selected bean with its image from SCENE_SELECTED_ICONS_COLOR
 * on one background, and every other bean with its regular image on another.
 */
package com.renmeria.smartassistant.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.SceneIconBean;
import com.renmeria.smartassistant.utils.Constant.SceneIconRelate;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SceneIconAdapter extends DefaultAdapter<SceneIconBean> {

    public SceneIconAdapter(List<SceneIconBean> list) {
        super(list);
    }

    /**
     * After click(2), only the bean at position 2 is selected, even if another one was selected
     * before.
     */
    public void click(int position) {
        for (SceneIconBean bean : mInfos) {
            bean.setSelected(false);
        }
        mInfos.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<SceneIconBean> getHolder(View v, int viewType) {
        return new BaseHolder<SceneIconBean>(v) {
            @Override
            public void setData(SceneIconBean data, int position) {
                ImageView icon = itemView.findViewById(R.id.iv_item_icon);
                int res = SceneIconRelate.getSceneIcon(data.getIconKey());
                // For keys where getSceneIcon returns -1, the image and background are left as
                // they were.
                if (res != -1) {
                    if (data.isSelected()) {
                        // The selected image is looked up in SCENE_SELECTED_ICONS_COLOR by the
                        // same key, rather than taken from res.
                        icon.setImageResource(SceneIconRelate.SCENE_SELECTED_ICONS_COLOR.get(data.getIconKey()));
                        icon.setBackgroundResource(R.drawable.img_add_scene_icon);
                    }else {
                        icon.setImageResource(res);
                        icon.setBackgroundResource(R.drawable.shape_stroke_ccc_r1);
                    }
                }
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.xr_item_scene_icon_list;
    }
}
