/*
 * Binds RemoteControlMainActivity's title bar, toolbar and container into its fields, then makes
 * three of the title views clickable through one onViewClicked handler. Those three are kept in an
 * array so unbind can detach their listeners after clearing the fields. unbind throws if it is
 * called a second time.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class RemoteControlMainActivity_ViewBinding implements Unbinder {
  private RemoteControlMainActivity target;

  private View[] clickViews;

  @UiThread
  public RemoteControlMainActivity_ViewBinding(RemoteControlMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteControlMainActivity_ViewBinding(final RemoteControlMainActivity target, View source) {
    this.target = target;

    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // The array is built from fields already looked up, so its three views are both fields and
    // click targets; titleRightIv, toolbar and container get no listener.
    clickViews = new View[]{target.titleLeftLl, target.titleMiddleTv, target.titleRightTv};
    for (View view : clickViews) {
      // Each view gets its own listener instance, and all of them forward the tapped view to
      // onViewClicked, which must tell them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteControlMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftLl = null;
    target.titleMiddleTv = null;
    target.titleRightIv = null;
    target.titleRightTv = null;
    target.toolbar = null;
    target.container = null;
    // Listeners are removed through the array rather than the target's fields, because those
    // fields were just set to null above.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
