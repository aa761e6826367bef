/*
 * Binds ConnectDeviceActivity's Wi-Fi connection screen to its layout: the SSID and password
 * inputs, the show-password check box, tip texts, the animation images and the layouts for
 * loading, success and failure are assigned to the activity's fields. Seven buttons (ok, scan,
 * back, cancel, finish, convert room, connect again) share one click listener that calls
 * target.onViewClicked. The activity and the list of clicked views are held until unbind, which
 * nulls every field and detaches every listener; a second unbind throws.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class ConnectDeviceActivity_ViewBinding implements Unbinder {
  private ConnectDeviceActivity target;

  /**
   * Kept only so that unbind can detach the listener from exactly the views it was set on.
   */
  private View[] clickViews;

  @UiThread
  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectDeviceActivity_ViewBinding(final ConnectDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
    // given class, so a layout change that renames or retypes one of these views surfaces here
    // rather than later.
    target.editSsid = Utils.findRequiredViewAsType(source, R.id.edit_ssid, "field 'editSsid'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.checkShowPass = Utils.findRequiredViewAsType(source, R.id.check_show_pass, "field 'checkShowPass'", CheckBox.class);
    target.connectionWifiTips = Utils.findRequiredViewAsType(source, R.id.connection_wifi_tips, "field 'connectionWifiTips'", TextView.class);
    target.connectDeviceTips = Utils.findRequiredViewAsType(source, R.id.connect_device_tips, "field 'connectDeviceTips'", TextView.class);
    target.ivAnimAiyun = Utils.findRequiredViewAsType(source, R.id.iv_anim_aiyun, "field 'ivAnimAiyun'", ImageView.class);
    target.ivAnimFail = Utils.findRequiredViewAsType(source, R.id.iv_anim_fail, "field 'ivAnimFail'", ImageView.class);
    target.ivAnimSuccess = Utils.findRequiredViewAsType(source, R.id.iv_anim_success, "field 'ivAnimSuccess'", ImageView.class);
    // ivRoundBg and loadConnectDevice are bound as RelativeLayout even though their names suggest
    // an image or a loader; the declared fields must match that type.
    target.ivRoundBg = Utils.findRequiredViewAsType(source, R.id.iv_round_bg, "field 'ivRoundBg'", RelativeLayout.class);
    target.llConnectFail = Utils.findRequiredViewAsType(source, R.id.ll_connect_fail, "field 'llConnectFail'", LinearLayout.class);
    target.llConnectSuccess = Utils.findRequiredViewAsType(source, R.id.ll_connect_success, "field 'llConnectSuccess'", LinearLayout.class);
    target.loadConnectDevice = Utils.findRequiredViewAsType(source, R.id.load_connect_device, "field 'loadConnectDevice'", RelativeLayout.class);
    target.connectDeviceFailTips = Utils.findRequiredViewAsType(source, R.id.connect_device_fail_tips, "field 'connectDeviceFailTips'", TextView.class);
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    // All seven click targets go to the same onViewClicked, which has to branch on the clicked
    // view's id; the debouncing base class ignores repeated clicks in quick succession.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Order of the ids only decides the order in clickViews; adding a button means adding its id
    // here and handling it in onViewClicked.
    int[] ids = {R.id.button_ok, R.id.scan_btn, R.id.title_left_ll, R.id.btn_connect_cancel, R.id.btn_connect_finish, R.id.btn_connect_convert_room, R.id.btn_connect_again};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDeviceActivity target = this.target;
    // The null check makes unbind usable exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSsid = null;
    target.editPassword = null;
    target.checkShowPass = null;
    target.connectionWifiTips = null;
    target.connectDeviceTips = null;
    target.ivAnimAiyun = null;
    target.ivAnimFail = null;
    target.ivAnimSuccess = null;
    target.ivRoundBg = null;
    target.llConnectFail = null;
    target.llConnectSuccess = null;
    target.loadConnectDevice = null;
    target.connectDeviceFailTips = null;
    target.titleMiddleTv = null;

    // Listeners are removed before the array is dropped, so no view keeps a path back to the
    // activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
