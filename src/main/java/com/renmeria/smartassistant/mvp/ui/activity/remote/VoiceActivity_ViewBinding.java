/*
 * Connects a VoiceActivity to its views: the title text view is both stored in titleMiddleTv and
 * given a click listener, the back area gets a click listener, and ten key views get long-click
 * listeners that call sayGetOffMe. The constructor does all lookups against one root view and
 * records in a field each view that has a listener. unbind later walks those fields to detach the
 * listeners and release the references. Plain taps on the ten keys are not bound here; only their
 * long presses are.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class VoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value as a repeated call.
   */
  private VoiceActivity target;

  private View titleMiddleTvView;

  private View titleLeftLlView;

  private View ykVoice1View;

  private View ykVoice2View;

  private View ykVoice3View;

  private View ykVoice4View;

  private View ykVoice5View;

  private View ykVoice6View;

  private View ykVoice7View;

  private View ykVoice8View;

  private View ykVoice9View;

  private View ykVoice10View;

  @UiThread
  public VoiceActivity_ViewBinding(VoiceActivity target) {
    // Searches the decor view, so it must run after the activity has set its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then throws if the found view is
    // not a TextView, rather than storing a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.title_middle_tv, "field 'titleMiddleTv' and method 'onViewClicked'");
    target.titleMiddleTv = Utils.castView(view, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    titleMiddleTvView = view;
    // Debouncing drops a tap that arrives while another debounced tap is still being processed, so
    // a rapid double tap on the title reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    titleLeftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ten key bindings are identical except for the id; a missing id makes construction throw
    // with a message naming sayGetOffMe.
    view = Utils.findRequiredView(source, R.id.yk_voice_1, "method 'sayGetOffMe'");
    ykVoice1View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's result goes straight back to Android; sayGetOffMe always returns true, so
        // every long press on these keys is consumed.
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_2, "method 'sayGetOffMe'");
    ykVoice2View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_3, "method 'sayGetOffMe'");
    ykVoice3View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_4, "method 'sayGetOffMe'");
    ykVoice4View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_5, "method 'sayGetOffMe'");
    ykVoice5View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_6, "method 'sayGetOffMe'");
    ykVoice6View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_7, "method 'sayGetOffMe'");
    ykVoice7View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_8, "method 'sayGetOffMe'");
    ykVoice8View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_9, "method 'sayGetOffMe'");
    ykVoice9View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_voice_10, "method 'sayGetOffMe'");
    ykVoice10View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceActivity target = this.target;
    // Reads and checks target before nulling it, so a second call to unbind throws
    // IllegalStateException instead of failing on view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's reference to the title view.
    target.titleMiddleTv = null;

    // The listeners capture target, so removing them keeps views from holding the activity after
    // unbinding; nulling each view field then releases the views themselves.
    titleMiddleTvView.setOnClickListener(null);
    titleMiddleTvView = null;
    titleLeftLlView.setOnClickListener(null);
    titleLeftLlView = null;
    ykVoice1View.setOnLongClickListener(null);
    ykVoice1View = null;
    ykVoice2View.setOnLongClickListener(null);
    ykVoice2View = null;
    ykVoice3View.setOnLongClickListener(null);
    ykVoice3View = null;
    ykVoice4View.setOnLongClickListener(null);
    ykVoice4View = null;
    ykVoice5View.setOnLongClickListener(null);
    ykVoice5View = null;
    ykVoice6View.setOnLongClickListener(null);
    ykVoice6View = null;
    ykVoice7View.setOnLongClickListener(null);
    ykVoice7View = null;
    ykVoice8View.setOnLongClickListener(null);
    ykVoice8View = null;
    ykVoice9View.setOnLongClickListener(null);
    ykVoice9View = null;
    ykVoice10View.setOnLongClickListener(null);
    ykVoice10View = null;
  }
}
