/*
 * Row spacing for the scene list: 10 dp on the left, top and right of every item, and nothing
 * below.
 */
package com.renmeria.smartassistant.mvp.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmeria.smartassistant.utils.DisplayUtil;

/**
 * Space between the rows of the scene list.
 */
public class SceneItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted on every call, so the pixel value follows each view's display density. With no
        // bottom offset, rows are separated only by the next row's 10 dp top offset.
        int space = DisplayUtil.dip2px(view.getContext(), 10);
        outRect.set(space, space, space, 0);
    }
}
