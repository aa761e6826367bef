/*
 * Binds ConnectTipsActivity's title text to a field and routes clicks on the next button and the
 * back area to target.onViewClicked through one shared listener. unbind clears the field and both
 * listeners and may be called only once.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class ConnectTipsActivity_ViewBinding implements Unbinder {
  private ConnectTipsActivity target;

  private View[] clickViews;

  @UiThread
  public ConnectTipsActivity_ViewBinding(ConnectTipsActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectTipsActivity_ViewBinding(final ConnectTipsActivity target, View source) {
    this.target = target;

    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    // One shared listener for both ids, so onViewClicked must distinguish connect_device_next from
    // title_left_ll by the view's id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    int[] ids = {R.id.connect_device_next, R.id.title_left_ll};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Throws when an id is missing from the layout, naming the onViewClicked binding.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectTipsActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMiddleTv = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
