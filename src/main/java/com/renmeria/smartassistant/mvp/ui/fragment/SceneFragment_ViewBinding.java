/*
 * Binds SceneFragment's views. The constructor looks up each required view in the inflated layout,
 * casts it to the field's type and assigns it to the fragment, and it routes clicks on the add
 * icon to onViewClicked. unbind reverses this by clearing every field and the click listener. It
 * may run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.renmeria.smartassistant.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View fragBarRightView;

  @UiThread
  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_frag_bar_right, "field 'fragBarRight' and method 'onViewClicked'");
    target.fragBarRight = Utils.castView(view, R.id.iv_frag_bar_right, "field 'fragBarRight'", ImageView.class);
    fragBarRightView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fragBarText = Utils.findRequiredViewAsType(source, R.id.tv_frag_bar_text, "field 'fragBarText'", TextView.class);
    target.sceneList = Utils.findRequiredViewAsType(source, R.id.lv_scene_list, "field 'sceneList'", SwipeMenuRecyclerView.class);
    target.action_bar = Utils.findRequiredViewAsType(source, R.id.rl_frag_action_bar, "field 'action_bar'", RelativeLayout.class);
    target.cancelDelete = Utils.findRequiredViewAsType(source, R.id.tv_frag_bar_cancel, "field 'cancelDelete'", TextView.class);
    target.ivNoScan = Utils.findRequiredViewAsType(source, R.id.iv_no_scan, "field 'ivNoScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragBarRight = null;
    target.fragBarText = null;
    target.sceneList = null;
    target.action_bar = null;
    target.cancelDelete = null;
    target.ivNoScan = null;

    fragBarRightView.setOnClickListener(null);
    fragBarRightView = null;
  }
}
