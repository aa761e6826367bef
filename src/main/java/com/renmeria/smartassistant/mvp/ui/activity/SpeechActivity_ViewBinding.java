/*
 * Binds SpeechActivity's views by id under a root view and routes both the tip and back buttons to
 * its onViewClicked handler. unbind nulls those fields and removes both listeners, and it fails on
 * a second call. The two clickable views are also kept privately for that cleanup.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class SpeechActivity_ViewBinding implements Unbinder {
  private SpeechActivity target;

  private View tipVoiceView;
  private View backView;

  @UiThread
  public SpeechActivity_ViewBinding(SpeechActivity target) {
    // The decor view as root lets lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechActivity_ViewBinding(final SpeechActivity target, View source) {
    this.target = target;

    View view;
    target.speechList = Utils.findRequiredViewAsType(source, R.id.lv_speech_list, "field 'speechList'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.speech_pb, "field 'progressBar'", ProgressBar.class);
    target.speechRootFl = Utils.findRequiredViewAsType(source, R.id.speech_root_fl, "field 'speechRootFl'", FrameLayout.class);
    target.speechStopRl = Utils.findRequiredViewAsType(source, R.id.speech_stop_rl, "field 'speechStopRl'", RelativeLayout.class);
    target.speechStartIv = Utils.findRequiredViewAsType(source, R.id.speech_start_iv, "field 'speechStartIv'", ImageView.class);
    // Both this view and tv_back call onViewClicked with the clicked view as argument, so the
    // handler receives which one fired.
    view = Utils.findRequiredView(source, R.id.iv_tip_voice, "field 'ivTipVoice' and method 'onViewClicked'");
    target.ivTipVoice = Utils.castView(view, R.id.iv_tip_voice, "field 'ivTipVoice'", ImageView.class);
    tipVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.speechRl = Utils.findRequiredViewAsType(source, R.id.speech_rl, "field 'speechRl'", RelativeLayout.class);
    // Bound only for its listener; the activity has no field for the back view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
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
    SpeechActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speechList = null;
    target.progressBar = null;
    target.speechRootFl = null;
    target.speechStopRl = null;
    target.speechStartIv = null;
    target.ivTipVoice = null;
    target.speechRl = null;

    // Listeners are removed after the fields are cleared, using the references kept in this
    // binder.
    tipVoiceView.setOnClickListener(null);
    tipVoiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
