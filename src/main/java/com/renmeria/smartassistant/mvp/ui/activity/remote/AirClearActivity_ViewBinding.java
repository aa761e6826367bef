/*
 * Wires AirClearActivity's views: it looks up each required view in the source, casts and assigns
 * the title TextView field, routes clicks on the title and back area to onViewClicked, and routes
 * long presses on the nine purifier keys to sayGetOffMe. Every view that got a listener is kept in
 * a field so unbind() can clear both the listener and the reference. unbind() may be called only
 * once, since a second call throws.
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

public class AirClearActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null here means the bindings are already gone.
   */
  private AirClearActivity target;

  /**
   * Kept only so unbind() can remove the listener attached to each view.
   */
  private View titleMiddleView;
  private View titleLeftView;
  private View airClear1View;
  private View airClear2View;
  private View airClear3View;
  private View airClear4View;
  private View airClear5View;
  private View airClear6View;
  private View airClear7View;
  private View airClear8View;
  private View airClear9View;

  @UiThread
  public AirClearActivity_ViewBinding(AirClearActivity target) {
    // With no explicit source, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirClearActivity_ViewBinding(final AirClearActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is missing from the layout,
    // so a renamed id breaks binding here rather than later.
    view = Utils.findRequiredView(source, R.id.title_middle_tv, "field 'titleMiddleTv' and method 'onViewClicked'");
    target.titleMiddleTv = Utils.castView(view, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    titleMiddleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap on the title or back area calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Long presses use a plain listener, and the boolean from sayGetOffMe is passed back so
    // Android knows whether the press was consumed.
    view = Utils.findRequiredView(source, R.id.yk_air_clear_1, "method 'sayGetOffMe'");
    airClear1View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_2, "method 'sayGetOffMe'");
    airClear2View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_3, "method 'sayGetOffMe'");
    airClear3View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_4, "method 'sayGetOffMe'");
    airClear4View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_5, "method 'sayGetOffMe'");
    airClear5View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_6, "method 'sayGetOffMe'");
    airClear6View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_7, "method 'sayGetOffMe'");
    airClear7View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_8, "method 'sayGetOffMe'");
    airClear8View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_air_clear_9, "method 'sayGetOffMe'");
    airClear9View = view;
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
    // Copies target to a local before clearing the field, so the null check also catches a second
    // unbind.
    AirClearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the bound field on the activity so it no longer holds the view.
    target.titleMiddleTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    titleMiddleView.setOnClickListener(null);
    titleMiddleView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    airClear1View.setOnLongClickListener(null);
    airClear1View = null;
    airClear2View.setOnLongClickListener(null);
    airClear2View = null;
    airClear3View.setOnLongClickListener(null);
    airClear3View = null;
    airClear4View.setOnLongClickListener(null);
    airClear4View = null;
    airClear5View.setOnLongClickListener(null);
    airClear5View = null;
    airClear6View.setOnLongClickListener(null);
    airClear6View = null;
    airClear7View.setOnLongClickListener(null);
    airClear7View = null;
    airClear8View.setOnLongClickListener(null);
    airClear8View = null;
    airClear9View.setOnLongClickListener(null);
    airClear9View = null;
  }
}
