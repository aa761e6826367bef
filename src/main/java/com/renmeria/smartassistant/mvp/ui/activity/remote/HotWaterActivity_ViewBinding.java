/*
 * Connects a HotWaterActivity to its layout. The constructor finds each required view under a root
 * and puts the title view into titleMiddleTv. It routes taps on the title and the back area to
 * onViewClicked, and long presses on the nine hot-water keys to sayGetOffMe. Every view that gets
 * a listener is held in a field of this binder until unbind. unbind clears titleMiddleTv, detaches
 * all eleven listeners and drops the activity; a second call throws.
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

public class HotWaterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how a repeated unbind is detected.
   */
  private HotWaterActivity target;

  private View view2131755398;

  private View view2131755397;

  private View view2131755633;

  private View view2131755787;

  private View view2131755635;

  private View view2131755786;

  private View view2131755783;

  private View view2131755784;

  private View view2131755634;

  private View view2131755636;

  private View view2131755785;

  /**
   * Searches the whole window through its decor view, so the layout must be set before this
   * constructor runs.
   */
  @UiThread
  public HotWaterActivity_ViewBinding(HotWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing from source, Utils.findRequiredView throws with the description string.
   * The views bound before it keep their listeners.
   */
  @UiThread
  public HotWaterActivity_ViewBinding(final HotWaterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_middle_tv, "field 'titleMiddleTv' and method 'onViewClicked'");
    // titleMiddleTv is both a field and a click target. The cast to TextView is used only for the
    // field, while the plain reference is kept for unbind.
    target.titleMiddleTv = Utils.castView(view, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    view2131755398 = view;
    // The debouncing listener drops taps that follow too closely on an earlier one before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine key views are bound only for long presses, and their listeners capture target.
    // Since sayGetOffMe always returns true, each long press is consumed and never also produces a
    // click.
    view = Utils.findRequiredView(source, R.id.yk_hot_water_1, "method 'sayGetOffMe'");
    view2131755633 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_2, "method 'sayGetOffMe'");
    view2131755787 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_3, "method 'sayGetOffMe'");
    view2131755635 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_4, "method 'sayGetOffMe'");
    view2131755786 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_5, "method 'sayGetOffMe'");
    view2131755783 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_6, "method 'sayGetOffMe'");
    view2131755784 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_7, "method 'sayGetOffMe'");
    view2131755634 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_8, "method 'sayGetOffMe'");
    view2131755636 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_hot_water_9, "method 'sayGetOffMe'");
    view2131755785 = view;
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
    // Order matters here. target is nulled first so a repeat call fails at the check below. Then
    // the activity field, each view's listener and each binder reference are cleared, so nothing
    // left in the layout points back at the activity.
    HotWaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMiddleTv = null;

    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;
    view2131755633.setOnLongClickListener(null);
    view2131755633 = null;
    view2131755787.setOnLongClickListener(null);
    view2131755787 = null;
    view2131755635.setOnLongClickListener(null);
    view2131755635 = null;
    view2131755786.setOnLongClickListener(null);
    view2131755786 = null;
    view2131755783.setOnLongClickListener(null);
    view2131755783 = null;
    view2131755784.setOnLongClickListener(null);
    view2131755784 = null;
    view2131755634.setOnLongClickListener(null);
    view2131755634 = null;
    view2131755636.setOnLongClickListener(null);
    view2131755636 = null;
    view2131755785.setOnLongClickListener(null);
    view2131755785 = null;
  }
}
