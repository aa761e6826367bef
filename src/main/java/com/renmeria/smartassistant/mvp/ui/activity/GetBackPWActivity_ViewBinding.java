/*
 * Assigns GetBackPWActivity's eight view fields by looking them up by id, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType fails when an id is missing or refers to another
 * view type, and the field description is used in that error.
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

public class GetBackPWActivity_ViewBinding implements Unbinder {
  private GetBackPWActivity target;

  @UiThread
  public GetBackPWActivity_ViewBinding(GetBackPWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackPWActivity_ViewBinding(GetBackPWActivity target, View source) {
    this.target = target;

    // Each lookup needs the layout to contain its id; e.g. a layout without tv_next_btn fails
    // here, before initViews ever runs.
    target.fragBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_frag_bar_left, "field 'fragBarLeft'", ImageView.class);
    target.fragBarRight = Utils.findRequiredViewAsType(source, R.id.iv_frag_bar_right, "field 'fragBarRight'", ImageView.class);
    target.fragBarText = Utils.findRequiredViewAsType(source, R.id.tv_frag_bar_text, "field 'fragBarText'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.rl_frag_action_bar, "field 'actionBar'", RelativeLayout.class);
    target.identityCodeBtn = Utils.findRequiredViewAsType(source, R.id.tv_identity_code_btn, "field 'identityCodeBtn'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.tv_next_btn, "field 'next'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.et_gb_psw_phone_number, "field 'phoneNum'", EditText.class);
    target.identityCode = Utils.findRequiredViewAsType(source, R.id.et_gb_identity_code, "field 'identityCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBackPWActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragBarLeft = null;
    target.fragBarRight = null;
    target.fragBarText = null;
    target.actionBar = null;
    target.identityCodeBtn = null;
    target.next = null;
    target.phoneNum = null;
    target.identityCode = null;
  }
}
