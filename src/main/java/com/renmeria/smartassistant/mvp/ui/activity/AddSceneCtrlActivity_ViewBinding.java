/*
 * Butter Knife binding for AddSceneCtrlActivity: the constructor finds the back icon, title and
 * two edit fields under a root view, and gives the back icon and the remote row debounced
 * listeners that call the activity's onClick. unbind nulls the fields and detaches both listeners.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class AddSceneCtrlActivity_ViewBinding implements Unbinder {
  private AddSceneCtrlActivity target;

  private View view2131755516;

  private View view2131755368;

  @UiThread
  public AddSceneCtrlActivity_ViewBinding(AddSceneCtrlActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSceneCtrlActivity_ViewBinding(final AddSceneCtrlActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is looked up once, cast, and saved
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_frag_bar_left, "field 'barLeft' and method 'onClick'");
    target.barLeft = Utils.castView(view, R.id.iv_frag_bar_left, "field 'barLeft'", ImageView.class);
    view2131755516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barText = Utils.findRequiredViewAsType(source, R.id.tv_frag_bar_text, "field 'barText'", TextView.class);
    target.ctrlName = Utils.findRequiredViewAsType(source, R.id.et_add_ctrl_name, "field 'ctrlName'", EditText.class);
    target.ctrlDelay = Utils.findRequiredViewAsType(source, R.id.et_add_ctrl_delay, "field 'ctrlDelay'", EditText.class);
    // The remote row is bound for clicks only, so this saved reference is the only handle unbind
    // has on it.
    view = Utils.findRequiredView(source, R.id.rl_add_ctrl_remote, "method 'onClick'");
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the target first makes a second call throw; detaching the listeners drops their
   * captured reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddSceneCtrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLeft = null;
    target.barText = null;
    target.ctrlName = null;
    target.ctrlDelay = null;

    view2131755516.setOnClickListener(null);
    view2131755516 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
  }
}
