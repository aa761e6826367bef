/*
 * Wires SpeechActivity_New to its layout. The constructor finds each view by id under the given
 * root, stores it in the activity's fields, and attaches click or touch listeners that call the
 * activity's handlers; unbind reverses all of it. Views that carry listeners are also kept in
 * private fields, so unbind can detach them after the activity's own references are cleared.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class SpeechActivity_New_ViewBinding implements Unbinder {
  private SpeechActivity_New target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View closeIconView;
  private View speechIconView;
  private View tipVoiceView;

  @UiThread
  public SpeechActivity_New_ViewBinding(SpeechActivity_New target) {
    // Uses the window's decor view as root, so lookups cover the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SpeechActivity_New_ViewBinding(final SpeechActivity_New target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the layout lacks the id, so a renamed view shows up at
    // bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onClose'");
    target.closeView = Utils.castView(view, R.id.iv_close, "field 'closeView'", ImageView.class);
    closeIconView = view;
    // The debouncing listener collapses rapid repeated clicks into one, so a quick double tap
    // calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speech, "field 'speechView' and method 'touchSpeechView'");
    target.speechView = Utils.castView(view, R.id.iv_speech, "field 'speechView'", ImageView.class);
    speechIconView = view;
    // Passes the activity's return value straight back, so touchSpeechView alone decides whether
    // the gesture is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchSpeechView(p0, p1);
      }
    });
    target.listenView = Utils.findRequiredViewAsType(source, R.id.tv_listen, "field 'listenView'", ImageView.class);
    target.listenLayout = Utils.findRequiredViewAsType(source, R.id.listen_layout, "field 'listenLayout'", LinearLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.ll_static_tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'listView'", ListView.class);
    target.tvStateTip = Utils.findRequiredViewAsType(source, R.id.tv_statetip, "field 'tvStateTip'", TextView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.center_vierswitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    // This view is bound only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_tip_voice, "method 'showTipDialog'");
    tipVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTipDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechActivity_New target = this.target;
    // A second call fails here instead of dereferencing the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeView = null;
    target.speechView = null;
    target.listenView = null;
    target.listenLayout = null;
    target.tipLayout = null;
    target.listView = null;
    target.tvStateTip = null;
    target.viewSwitcher = null;

    closeIconView.setOnClickListener(null);
    closeIconView = null;
    speechIconView.setOnTouchListener(null);
    speechIconView = null;
    tipVoiceView.setOnClickListener(null);
    tipVoiceView = null;
  }
}
