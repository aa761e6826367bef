/*
 * Binds RoomActivity's title text, right-hand icon and room list into its fields, and routes taps
 * on the right icon and on the left title area to onViewClicked. The two clickable views are kept
 * here so unbind can remove their listeners after it nulls the fields; a second unbind throws.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  private View viewTitleLeftLl;

  private View viewTitleRightIv;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    // The right icon is found once and then cast, so the same view serves as the titleRightIv
    // field and as a click source. The description names both uses, for the error raised if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onViewClicked'");
    target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    viewTitleRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomList = Utils.findRequiredViewAsType(source, R.id.room_list, "field 'roomList'", ListView.class);
    // The left title area is only a click target; the activity holds no field for it, so this
    // class keeps the only reference.
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    viewTitleLeftLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMiddleTv = null;
    target.titleRightIv = null;
    target.roomList = null;

    viewTitleRightIv.setOnClickListener(null);
    viewTitleRightIv = null;
    viewTitleLeftLl.setOnClickListener(null);
    viewTitleLeftLl = null;
  }
}
