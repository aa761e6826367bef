/*
 * Binds the nine view fields of a GetBackPSWActivity to views looked up by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches whatever root it is given.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class GetBackPSWActivity_ViewBinding implements Unbinder {
  private GetBackPSWActivity target;

  @UiThread
  public GetBackPSWActivity_ViewBinding(GetBackPSWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackPSWActivity_ViewBinding(GetBackPSWActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a mismatched layout shows up at bind time.
    target.fragBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_frag_bar_left, "field 'fragBarLeft'", ImageView.class);
    target.fragBarRight = Utils.findRequiredViewAsType(source, R.id.iv_frag_bar_right, "field 'fragBarRight'", ImageView.class);
    target.fragBarText = Utils.findRequiredViewAsType(source, R.id.tv_frag_bar_text, "field 'fragBarText'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.rl_frag_action_bar, "field 'actionBar'", RelativeLayout.class);
    target.showPsw = Utils.findRequiredViewAsType(source, R.id.iv_gb_psw_show_control, "field 'showPsw'", ImageView.class);
    target.showConfirmPsw = Utils.findRequiredViewAsType(source, R.id.iv_gb_psw_confirm_show_control, "field 'showConfirmPsw'", ImageView.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.tv_complete_btn, "field 'complete'", TextView.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.et_gb_psw_psw, "field 'psw'", EditText.class);
    target.confirmPsw = Utils.findRequiredViewAsType(source, R.id.et_gb_confirm_psw, "field 'confirmPsw'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBackPSWActivity target = this.target;
    // A second unbind throws, because the first one already set target to null; unbind works only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the activity no longer holds its views after unbinding.
    target.fragBarLeft = null;
    target.fragBarRight = null;
    target.fragBarText = null;
    target.actionBar = null;
    target.showPsw = null;
    target.showConfirmPsw = null;
    target.complete = null;
    target.psw = null;
    target.confirmPsw = null;
  }
}
