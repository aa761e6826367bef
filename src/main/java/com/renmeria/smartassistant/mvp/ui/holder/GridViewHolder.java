/*
 * Holds the image and text views of one grid cell so an adapter can store them once and read them
 * back; each getter returns exactly what its setter stored, or null before that.
 */
package com.renmeria.smartassistant.mvp.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one cell of the device grids, kept in the cell's tag.
 */
public class GridViewHolder {
    private ImageView iv;
    private TextView tv;

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }
}
