/*
 * Binds SelectRoomActivity's name field, drop-down text, title views and room list, then attaches
 * one shared click listener to four views listed by id. Those views are stored in clickViews so
 * unbind can detach the listener after clearing the fields. unbind throws if it runs twice.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class SelectRoomActivity_ViewBinding implements Unbinder {
  private SelectRoomActivity target;

  private View[] clickViews;

  @UiThread
  public SelectRoomActivity_ViewBinding(SelectRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoomActivity_ViewBinding(final SelectRoomActivity target, View source) {
    this.target = target;

    target.deviceNameEt = Utils.findRequiredViewAsType(source, R.id.device_name_et, "field 'deviceNameEt'", EditText.class);
    target.dropTv = Utils.findRequiredViewAsType(source, R.id.connect_device_drop, "field 'dropTv'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_area_list, "field 'rvRoom'", RecyclerView.class);
    // One listener instance serves all four views, so onViewClicked receives the tapped view and
    // must branch on its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // title_left_ll and connect_device_drop are looked up again here even though they are already
    // bound as titleLeftLl and dropTv; commit_btn and delete_btn are click-only. To make another
    // id clickable, add it to this array, since clickViews is sized from it.
    int[] ids = {R.id.title_left_ll, R.id.commit_btn, R.id.connect_device_drop, R.id.delete_btn};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameEt = null;
    target.dropTv = null;
    target.titleLeftLl = null;
    target.titleMiddleTv = null;
    target.rvRoom = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
