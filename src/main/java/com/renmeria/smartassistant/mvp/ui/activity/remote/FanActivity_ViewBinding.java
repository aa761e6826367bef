/*
 * Connects a FanActivity to the views of its layout. The constructor looks up each required view
 * under a root view and stores two of them into the activity's fields. It attaches listeners that
 * forward taps to target.onViewClicked and long presses to target.sayGetOffMe. Each view that gets
 * a listener is also kept in a field of this binder so that unbind can reach it later. The binder
 * holds the activity in target from construction until unbind, which clears the bound fields,
 * removes every listener it attached and drops all references; calling unbind a second time
 * throws.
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

/**
 * Implements ButterKnife's Unbinder, so the owner releases these bindings by calling unbind once
 * the views are no longer used.
 */
public class FanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields and handlers are wired. It is set in the constructor and set to null
   * by unbind, which relies on that null to detect a repeated call.
   */
  private FanActivity target;

  private View view2131755398;

  private View view2131755397;

  private View view2131755601;

  private View view2131755614;

  private View view2131755782;

  private View view2131755780;

  private View view2131755781;

  private View view2131755778;

  private View view2131755779;

  private View view2131755598;

  private View view2131755599;

  private View view2131755600;

  private View view2131755602;

  private View view2131755603;

  private View view2131755604;

  private View view2131755605;

  private View view2131755606;

  private View view2131755607;

  private View view2131755608;

  private View view2131755609;

  private View view2131755610;

  private View view2131755611;

  private View view2131755612;

  private View view2131755613;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window. The
   * layout must already be in the window, or the required views are not found.
   */
  @UiThread
  public FanActivity_ViewBinding(FanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup goes through Utils.findRequiredView, which throws with the given description
   * string if the id is absent under source. A layout missing any of these ids stops binding at
   * that view, and the views before it stay bound.
   */
  @UiThread
  public FanActivity_ViewBinding(final FanActivity target, View source) {
    this.target = target;

    // Reused for each lookup; its value is copied into a dedicated binder field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.title_middle_tv, "field 'titleMiddleTv' and method 'onViewClicked'");
    // This view is both a field and a click target. It is cast to TextView only for the field,
    // while the uncast reference is kept for unbind.
    target.titleMiddleTv = Utils.castView(view, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    view2131755398 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, which is why unbind must
        // remove it to stop the view from holding the activity.
        target.onViewClicked(p0);
      }
    });
    // Stored only as an activity field, with no listener attached. Because of that, unbind nulls
    // the field but has nothing to detach, and no binder field is kept for this view.
    target.fansNumberRoot = Utils.findRequiredView(source, R.id.fans_number_root, "field 'fansNumberRoot'");
    // Bound only for its click, not as an activity field. All four click sources share
    // onViewClicked, which receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_123, "method 'onViewClicked'");
    view2131755601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_number_show_main, "method 'onViewClicked'");
    view2131755614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each of the twenty views gets a plain View.OnLongClickListener, without
    // debouncing, that forwards to sayGetOffMe.
    view = Utils.findRequiredView(source, R.id.fans_on, "method 'sayGetOffMe'");
    view2131755782 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from sayGetOffMe is handed back to Android. True consumes the long press so
        // no click follows, while false lets normal click handling continue.
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_con_off, "method 'sayGetOffMe'");
    view2131755780 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_standby, "method 'sayGetOffMe'");
    view2131755781 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_con_1, "method 'sayGetOffMe'");
    view2131755778 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_con_2, "method 'sayGetOffMe'");
    view2131755779 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_con_fengxiang, "method 'sayGetOffMe'");
    view2131755598 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_con_fengliang_jian, "method 'sayGetOffMe'");
    view2131755599 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_con_fengliang_jia, "method 'sayGetOffMe'");
    view2131755600 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    // The yk_fans_029 to yk_fans_040 blocks repeat the same pattern for twelve views. Adding an id
    // means adding a field, a block like this one and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.yk_fans_029, "method 'sayGetOffMe'");
    view2131755602 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_030, "method 'sayGetOffMe'");
    view2131755603 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_031, "method 'sayGetOffMe'");
    view2131755604 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_032, "method 'sayGetOffMe'");
    view2131755605 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_033, "method 'sayGetOffMe'");
    view2131755606 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_034, "method 'sayGetOffMe'");
    view2131755607 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_035, "method 'sayGetOffMe'");
    view2131755608 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_036, "method 'sayGetOffMe'");
    view2131755609 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_037, "method 'sayGetOffMe'");
    view2131755610 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_038, "method 'sayGetOffMe'");
    view2131755611 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_039, "method 'sayGetOffMe'");
    view2131755612 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_fans_040, "method 'sayGetOffMe'");
    view2131755613 = view;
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
    FanActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so the binder counts as released even if a later line
    // throws.
    this.target = null;

    // Nulls only the two activity fields the constructor set; the views themselves stay in the
    // layout.
    target.titleMiddleTv = null;
    target.fansNumberRoot = null;

    // Each view is detached with the same kind of listener it received, then its binder field is
    // nulled. The first four views had click listeners and the rest had long-click listeners.
    // Afterwards neither the view nor this binder keeps a listener that references the activity.
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;
    view2131755614.setOnClickListener(null);
    view2131755614 = null;
    view2131755782.setOnLongClickListener(null);
    view2131755782 = null;
    view2131755780.setOnLongClickListener(null);
    view2131755780 = null;
    view2131755781.setOnLongClickListener(null);
    view2131755781 = null;
    view2131755778.setOnLongClickListener(null);
    view2131755778 = null;
    view2131755779.setOnLongClickListener(null);
    view2131755779 = null;
    view2131755598.setOnLongClickListener(null);
    view2131755598 = null;
    view2131755599.setOnLongClickListener(null);
    view2131755599 = null;
    view2131755600.setOnLongClickListener(null);
    view2131755600 = null;
    view2131755602.setOnLongClickListener(null);
    view2131755602 = null;
    view2131755603.setOnLongClickListener(null);
    view2131755603 = null;
    view2131755604.setOnLongClickListener(null);
    view2131755604 = null;
    view2131755605.setOnLongClickListener(null);
    view2131755605 = null;
    view2131755606.setOnLongClickListener(null);
    view2131755606 = null;
    view2131755607.setOnLongClickListener(null);
    view2131755607 = null;
    view2131755608.setOnLongClickListener(null);
    view2131755608 = null;
    view2131755609.setOnLongClickListener(null);
    view2131755609 = null;
    view2131755610.setOnLongClickListener(null);
    view2131755610 = null;
    view2131755611.setOnLongClickListener(null);
    view2131755611 = null;
    view2131755612.setOnLongClickListener(null);
    view2131755612 = null;
    view2131755613.setOnLongClickListener(null);
    view2131755613 = null;
  }
}
