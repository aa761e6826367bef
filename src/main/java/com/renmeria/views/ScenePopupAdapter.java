/*
 * Backs a list of room beans, each row drawn by the platform one-line layout from the bean's
 * toString.
 */
package com.renmeria.views;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.renmeria.bean.TWKAreaBean;

import java.util.List;

/**
 * The rooms of ScenePopupWindow, one name per row.
 */
public class ScenePopupAdapter extends ArrayAdapter<TWKAreaBean> {

    public ScenePopupAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /**
     * Replaces the rows rather than appending; clear and addAll each notify the list by default.
     */
    public void setData(List<TWKAreaBean> list) {
        clear();
        addAll(list);
    }
}
