/*
 * Binds ProjectorActivity to its layout: the constructor looks up every required view under a root
 * view and stores two of them, titleMiddleTv and numberRoot, in the activity's fields. Four views
 * get click listeners that all forward to onViewClicked, and twenty-five views get long-press
 * listeners that all forward to sayGetOffMe. Each view that has a listener is also kept in a
 * private field here so that unbind can detach its listener later. The object is meant to be built
 * once and then unbound once; a second unbind throws.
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

public class ProjectorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * repeated unbind.
   */
  private ProjectorActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own titleMiddleTv
   * field is cleared separately.
   */
  private View titleMiddleTvView;

  /**
   * The title_left_ll view is held only here, because no activity field receives it.
   */
  private View titleLeftLlView;

  private View tv123View;

  private View ivMainView;

  /**
   * This field and the other ykProjectorNView fields, numbered 1 to 25, each hold one long-press
   * view so unbind can remove its listener.
   */
  private View ykProjector1View;

  private View ykProjector2View;

  private View ykProjector3View;

  private View ykProjector4View;

  private View ykProjector5View;

  private View ykProjector6View;

  private View ykProjector7View;

  private View ykProjector8View;

  private View ykProjector9View;

  private View ykProjector10View;

  private View ykProjector11View;

  private View ykProjector12View;

  private View ykProjector13View;

  private View ykProjector14View;

  private View ykProjector15View;

  private View ykProjector16View;

  private View ykProjector17View;

  private View ykProjector18View;

  private View ykProjector19View;

  private View ykProjector20View;

  private View ykProjector21View;

  private View ykProjector22View;

  private View ykProjector23View;

  private View ykProjector24View;

  private View ykProjector25View;

  @UiThread
  public ProjectorActivity_ViewBinding(ProjectorActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; the
    // content view must already be set, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectorActivity_ViewBinding(final ProjectorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and puts the
    // description string into that error message.
    view = Utils.findRequiredView(source, R.id.title_middle_tv, "field 'titleMiddleTv' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the given description if it
    // is not.
    target.titleMiddleTv = Utils.castView(view, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    titleMiddleTvView = view;
    // The debouncing listener filters out rapid repeated clicks before doClick reaches the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onViewClicked, so that method has to tell them
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // numberRoot is looked up and stored but gets no listener, so no private field is needed for
    // it; unbind still clears it on the activity.
    target.numberRoot = Utils.findRequiredView(source, R.id.xr_fragment_pjt_number, "field 'numberRoot'");
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    titleLeftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_123 view has no activity field and exists here only to route its clicks.
    view = Utils.findRequiredView(source, R.id.tv_123, "method 'onViewClicked'");
    tv123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main, "method 'onViewClicked'");
    ivMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Long presses use a plain listener with no debouncing; whatever sayGetOffMe returns goes back
    // to Android, and true marks the long click as consumed.
    view = Utils.findRequiredView(source, R.id.yk_projector_1, "method 'sayGetOffMe'");
    ykProjector1View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    // From here to yk_projector_25 the same pattern repeats: each id gets its own listener
    // instance, but every one forwards to sayGetOffMe with the pressed view.
    view = Utils.findRequiredView(source, R.id.yk_projector_2, "method 'sayGetOffMe'");
    ykProjector2View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_3, "method 'sayGetOffMe'");
    ykProjector3View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_4, "method 'sayGetOffMe'");
    ykProjector4View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_5, "method 'sayGetOffMe'");
    ykProjector5View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_6, "method 'sayGetOffMe'");
    ykProjector6View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_7, "method 'sayGetOffMe'");
    ykProjector7View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_8, "method 'sayGetOffMe'");
    ykProjector8View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_9, "method 'sayGetOffMe'");
    ykProjector9View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_10, "method 'sayGetOffMe'");
    ykProjector10View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    // Numbering of the ids and the fields has to stay in step, because unbind clears each field by
    // name.
    view = Utils.findRequiredView(source, R.id.yk_projector_11, "method 'sayGetOffMe'");
    ykProjector11View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_12, "method 'sayGetOffMe'");
    ykProjector12View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_13, "method 'sayGetOffMe'");
    ykProjector13View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_14, "method 'sayGetOffMe'");
    ykProjector14View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_15, "method 'sayGetOffMe'");
    ykProjector15View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_16, "method 'sayGetOffMe'");
    ykProjector16View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_17, "method 'sayGetOffMe'");
    ykProjector17View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_18, "method 'sayGetOffMe'");
    ykProjector18View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_19, "method 'sayGetOffMe'");
    ykProjector19View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_20, "method 'sayGetOffMe'");
    ykProjector20View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_21, "method 'sayGetOffMe'");
    ykProjector21View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_22, "method 'sayGetOffMe'");
    ykProjector22View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_23, "method 'sayGetOffMe'");
    ykProjector23View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_projector_24, "method 'sayGetOffMe'");
    ykProjector24View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    // This is the last of the 25 long-press bindings; adding a 26th would need a new field and a
    // matching line in unbind.
    view = Utils.findRequiredView(source, R.id.yk_projector_25, "method 'sayGetOffMe'");
    ykProjector25View = view;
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
    ProjectorActivity target = this.target;
    // Reading target into a local and nulling the field before the cleanup makes any later call
    // fail fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from referring to views after unbinding.
    target.titleMiddleTv = null;
    target.numberRoot = null;

    // The listeners capture target, so each one is removed before its view reference is dropped;
    // otherwise a view could keep the activity reachable.
    titleMiddleTvView.setOnClickListener(null);
    titleMiddleTvView = null;
    titleLeftLlView.setOnClickListener(null);
    titleLeftLlView = null;
    tv123View.setOnClickListener(null);
    tv123View = null;
    ivMainView.setOnClickListener(null);
    ivMainView = null;
    // Long-press views are cleared with setOnLongClickListener, matching how they were set;
    // calling setOnClickListener here would leave the long-press listener in place.
    ykProjector1View.setOnLongClickListener(null);
    ykProjector1View = null;
    ykProjector2View.setOnLongClickListener(null);
    ykProjector2View = null;
    ykProjector3View.setOnLongClickListener(null);
    ykProjector3View = null;
    ykProjector4View.setOnLongClickListener(null);
    ykProjector4View = null;
    ykProjector5View.setOnLongClickListener(null);
    ykProjector5View = null;
    ykProjector6View.setOnLongClickListener(null);
    ykProjector6View = null;
    ykProjector7View.setOnLongClickListener(null);
    ykProjector7View = null;
    ykProjector8View.setOnLongClickListener(null);
    ykProjector8View = null;
    ykProjector9View.setOnLongClickListener(null);
    ykProjector9View = null;
    ykProjector10View.setOnLongClickListener(null);
    ykProjector10View = null;
    ykProjector11View.setOnLongClickListener(null);
    ykProjector11View = null;
    ykProjector12View.setOnLongClickListener(null);
    ykProjector12View = null;
    ykProjector13View.setOnLongClickListener(null);
    ykProjector13View = null;
    ykProjector14View.setOnLongClickListener(null);
    ykProjector14View = null;
    ykProjector15View.setOnLongClickListener(null);
    ykProjector15View = null;
    ykProjector16View.setOnLongClickListener(null);
    ykProjector16View = null;
    ykProjector17View.setOnLongClickListener(null);
    ykProjector17View = null;
    ykProjector18View.setOnLongClickListener(null);
    ykProjector18View = null;
    ykProjector19View.setOnLongClickListener(null);
    ykProjector19View = null;
    ykProjector20View.setOnLongClickListener(null);
    ykProjector20View = null;
    ykProjector21View.setOnLongClickListener(null);
    ykProjector21View = null;
    ykProjector22View.setOnLongClickListener(null);
    ykProjector22View = null;
    ykProjector23View.setOnLongClickListener(null);
    ykProjector23View = null;
    ykProjector24View.setOnLongClickListener(null);
    ykProjector24View = null;
    ykProjector25View.setOnLongClickListener(null);
    // After this line all 29 view fields and the two activity fields are null.
    ykProjector25View = null;
  }
}
