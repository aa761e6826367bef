/*
 * Butter Knife binding for AddSceneActivity. The constructor looks up each view by id under a root
 * view, assigns the activity's view fields, and attaches debounced click listeners that forward to
 * the activity's onClick. It also keeps its own references to the six clickable views. unbind
 * later clears the activity fields and detaches those listeners, so the pair must be called
 * constructor first, unbind once.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.mvp.ui.widget.DefaultLimitEditTextView;

public class AddSceneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AddSceneActivity target;

  /**
   * The six saved view fields below let unbind reach each clicked view, including two that have no
   * field on the activity.
   */
  private View view2131755365;

  private View view2131755362;

  private View view2131755400;

  private View view2131755397;

  private View view2131755359;

  private View view2131755366;

  /**
   * Uses the window's decor view as the root, so every id must be in the activity's current
   * content view.
   */
  @UiThread
  public AddSceneActivity_ViewBinding(AddSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * quoted description names the field or method in that error.
   */
  @UiThread
  public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootView'", LinearLayout.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'barText'", TextView.class);
    target.timerContent = Utils.findRequiredViewAsType(source, R.id.timer_content, "field 'timerContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'barRight' and method 'onClick'");
    target.barRight = Utils.castView(view, R.id.title_right_tv, "field 'barRight'", TextView.class);
    view2131755400 = view;
    // All six clickable views route to the same onClick, which tells them apart by view id. The
    // debouncing listener collapses rapid repeated clicks into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSceneIconList = Utils.findRequiredViewAsType(source, R.id.rv_scene_icon_list, "field 'rvSceneIconList'", RecyclerView.class);
    target.rvSceneCtrlList = Utils.findRequiredViewAsType(source, R.id.rv_scene_ctrl_list, "field 'rvSceneCtrlList'", RecyclerView.class);
    target.sceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'sceneName'", DefaultLimitEditTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_remote, "field 'addRemote' and method 'onClick'");
    target.addRemote = Utils.castView(view, R.id.rl_add_remote, "field 'addRemote'", RelativeLayout.class);
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showCtrlList = Utils.findRequiredViewAsType(source, R.id.ll_show_ctrl_list, "field 'showCtrlList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.timer_root, "field 'vTimerRoot' and method 'onClick'");
    // The timer root is stored as a plain View, so it needs no cast.
    target.vTimerRoot = view;
    view2131755359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_timer_arrow, "field 'iconTimerArrow' and method 'onClick'");
    target.iconTimerArrow = Utils.castView(view, R.id.icon_timer_arrow, "field 'iconTimerArrow'", ImageView.class);
    view2131755362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a click handler; the activity holds no field for it, so the saved
    // reference is the only one kept here.
    view = Utils.findRequiredView(source, R.id.add_scene_remote_tv, "method 'onClick'");
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title's left area also routes to onClick, so the activity must handle this id as well.
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onClick'");
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first so a second call fails fast, then nulls the activity's view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.barText = null;
    target.timerContent = null;
    target.barRight = null;
    target.rvSceneIconList = null;
    target.rvSceneCtrlList = null;
    target.sceneName = null;
    target.addRemote = null;
    target.showCtrlList = null;
    target.vTimerRoot = null;
    target.iconTimerArrow = null;

    // Each anonymous listener captures the activity, so removing them drops those references along
    // with the saved views.
    view2131755400.setOnClickListener(null);
    view2131755400 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
    view2131755359.setOnClickListener(null);
    view2131755359 = null;
    view2131755362.setOnClickListener(null);
    view2131755362 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
  }
}
