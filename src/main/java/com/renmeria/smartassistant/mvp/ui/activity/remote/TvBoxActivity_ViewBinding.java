/*
 * Wires a TvBoxActivity to its views: one text view is looked up and stored in the activity's
 * titleMiddleTv field, two title views get click listeners routed to onViewClicked, and eleven
 * views get long-click listeners routed to sayGetOffMe. The constructor does every lookup and
 * listener setup in one pass over a single root view. It keeps each view that has a listener in
 * its own field, so unbind can later detach exactly those listeners. unbind may run at most once,
 * because a second call throws.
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

public class TvBoxActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's bound field; unbind sets it to null, and that null
   * also marks the bindings as already cleared.
   */
  private TvBoxActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; each view field below follows
   * the same rule.
   */
  private View titleRightIvView;

  private View titleLeftLlView;

  private View ykTvBox1View;

  private View ykTvBox2View;

  private View ykTvBox3View;

  private View ykTvBox4View;

  private View ykTvBox5View;

  private View ykTvBox6View;

  private View ykTvBox7View;

  private View ykTvBox8View;

  private View ykTvBox9View;

  private View ykTvBox10View;

  private View ykTvBox11View;

  @UiThread
  public TvBoxActivity_ViewBinding(TvBoxActivity target) {
    // Uses the window's decor view as the search root, so every id must resolve somewhere in the
    // activity's full view hierarchy; this must run after the content view is set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvBoxActivity_ViewBinding(final TvBoxActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent or the view is not a TextView,
    // rather than leaving the field null.
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewClicked'");
    titleRightIvView = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled in the same main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both title views share this handler, so onViewClicked has to tell them apart by the
        // clicked view's id.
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
    // All eleven long-press targets are bound the same way, differing only in id; a missing id
    // makes construction throw with a message naming sayGetOffMe.
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_cn, "method 'sayGetOffMe'");
    ykTvBox1View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean goes straight back to Android, where true marks the long press as
        // consumed and suppresses the normal click for it.
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_tc, "method 'sayGetOffMe'");
    ykTvBox2View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_eng, "method 'sayGetOffMe'");
    ykTvBox3View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_jpn, "method 'sayGetOffMe'");
    ykTvBox4View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_kor, "method 'sayGetOffMe'");
    ykTvBox5View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_rus, "method 'sayGetOffMe'");
    ykTvBox6View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_esp, "method 'sayGetOffMe'");
    ykTvBox7View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_ger, "method 'sayGetOffMe'");
    ykTvBox8View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_fra, "method 'sayGetOffMe'");
    ykTvBox9View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_back, "method 'sayGetOffMe'");
    ykTvBox10View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_get_off_me_tv_info, "method 'sayGetOffMe'");
    ykTvBox11View = view;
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
    TvBoxActivity target = this.target;
    // Checks target before clearing it, so a second unbind throws instead of failing on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the looked-up text view, so the view is no longer
    // reachable through that field after unbinding.
    target.titleMiddleTv = null;

    // Each anonymous listener captures target, so removing the listeners keeps views that outlive
    // the activity from keeping it reachable; the view fields are nulled afterwards.
    titleRightIvView.setOnClickListener(null);
    titleRightIvView = null;
    titleLeftLlView.setOnClickListener(null);
    titleLeftLlView = null;
    ykTvBox1View.setOnLongClickListener(null);
    ykTvBox1View = null;
    ykTvBox2View.setOnLongClickListener(null);
    ykTvBox2View = null;
    ykTvBox3View.setOnLongClickListener(null);
    ykTvBox3View = null;
    ykTvBox4View.setOnLongClickListener(null);
    ykTvBox4View = null;
    ykTvBox5View.setOnLongClickListener(null);
    ykTvBox5View = null;
    ykTvBox6View.setOnLongClickListener(null);
    ykTvBox6View = null;
    ykTvBox7View.setOnLongClickListener(null);
    ykTvBox7View = null;
    ykTvBox8View.setOnLongClickListener(null);
    ykTvBox8View = null;
    ykTvBox9View.setOnLongClickListener(null);
    ykTvBox9View = null;
    ykTvBox10View.setOnLongClickListener(null);
    ykTvBox10View = null;
    ykTvBox11View.setOnLongClickListener(null);
    ykTvBox11View = null;
  }
}
