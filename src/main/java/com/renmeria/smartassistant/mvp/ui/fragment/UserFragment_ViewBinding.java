/*
 * Connects the UserFragment to its layout. The constructor finds eight required views for the
 * fragment's fields, then routes clicks from eight views to the one onViewClicked method, which
 * tells them apart by id. Every clickable view is kept in its own field so that unbind can detach
 * its listener. unbind works once and clears the fragment reference first, so a second call
 * throws.
 */
package com.renmeria.smartassistant.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the bindings as already
   * released.
   */
  private UserFragment target;

  private View viewAvatarRiv;

  private View viewModifyUser;

  private View viewAvatarIv;

  private View viewRlModifyPhone;

  private View viewRlProblemMy;

  private View viewRlUpdataVersion;

  private View viewDeviceRl;

  private View viewRlModifyPw;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another view type.
    // The quoted field name appears in that error message.
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.avatarRiv = Utils.findRequiredViewAsType(source, R.id.avatar_riv, "field 'avatarRiv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.newVersionIv = Utils.findRequiredViewAsType(source, R.id.new_version_iv, "field 'newVersionIv'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // avatar_riv is bound both to a field above and as a click target. The same View is therefore
    // kept in viewAvatarRiv as well.
    view = Utils.findRequiredView(source, R.id.avatar_riv, "method 'onViewClicked'");
    viewAvatarRiv = view;
    // DebouncingOnClickListener drops repeat clicks that come before it enables itself again, so a
    // double tap opens a screen only once. Each of the eight listeners just forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_user, "method 'onViewClicked'");
    viewModifyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_iv, "method 'onViewClicked'");
    viewAvatarIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_phone, "method 'onViewClicked'");
    viewRlModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem_my, "method 'onViewClicked'");
    viewRlProblemMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updata_version, "method 'onViewClicked'");
    viewRlUpdataVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_rl, "method 'onViewClicked'");
    viewDeviceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pw, "method 'onViewClicked'");
    viewRlModifyPw = view;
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
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated unbind fails at the check instead of clearing things twice.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view is destroyed.
    target.titleMiddleTv = null;
    target.titleLeftLl = null;
    target.avatarRiv = null;
    target.nameTv = null;
    target.namePhone = null;
    target.phoneTv = null;
    target.newVersionIv = null;
    target.versionTv = null;

    // Removing each listener stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    viewAvatarRiv.setOnClickListener(null);
    viewAvatarRiv = null;
    viewModifyUser.setOnClickListener(null);
    viewModifyUser = null;
    viewAvatarIv.setOnClickListener(null);
    viewAvatarIv = null;
    viewRlModifyPhone.setOnClickListener(null);
    viewRlModifyPhone = null;
    viewRlProblemMy.setOnClickListener(null);
    viewRlProblemMy = null;
    viewRlUpdataVersion.setOnClickListener(null);
    viewRlUpdataVersion = null;
    viewDeviceRl.setOnClickListener(null);
    viewDeviceRl = null;
    viewRlModifyPw.setOnClickListener(null);
    viewRlModifyPw = null;
  }
}
