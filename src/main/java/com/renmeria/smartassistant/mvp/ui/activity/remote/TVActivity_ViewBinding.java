/*
 * Connects a TVActivity to the views in its layout using ButterKnife. The constructor looks up
 * each required view by id and stores four of them in the activity's own fields. It wires seven
 * views to the activity's onViewClicked through debounced click listeners, and every yk_tv_ view
 * to sayGetOffMe through long-click listeners. Each wired view is also kept in a private field of
 * this object so that unbind can later detach its listener. The constructor must run after the
 * window's content is in place, and unbind may run only once per binding because a second call
 * throws.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

/**
 * Implements Unbinder so the owner can hold this object and call unbind when the activity's views
 * go away; until then the binding keeps a strong reference to the target.
 */
public class TVActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here marks the binding as
   * already released, which unbind checks before doing anything else.
   */
  private TVActivity target;

  /**
   * Each view field below holds a view that received a listener, and exists only so unbind can
   * remove that listener; none of them is read anywhere else in this class.
   */
  private View tvNormalLeftSwitchView;
  private View tvNormalRightSwitchView;
  private View tvMenuLeftSwitchView;
  private View tvMenuRightSwitchView;
  private View tvNumLeftSwitchView;
  private View tvNumRightSwitchView;
  private View titleLeftLlView;
  /**
   * The yk_tv_ views get only a long-click listener from this binding, so a short tap on them
   * reaches no handler set here.
   */
  private View ykTv1View;
  private View ykTv2View;
  private View ykTv3View;
  private View ykTv4View;
  private View ykTv5View;
  private View ykTv6View;
  private View ykTv7View;
  private View ykTv8View;
  private View ykTv9View;
  private View ykTv10View;
  private View ykTv11View;
  private View ykTv12View;
  private View ykTv13View;
  private View ykTv14View;
  private View ykTv15View;
  private View ykTv16View;
  private View ykTv17View;
  private View ykTv18View;
  private View ykTv19View;
  private View ykTv20View;
  private View ykTv21View;
  private View ykTv22View;
  private View ykTv23View;
  private View ykTv24View;
  private View ykTv25View;
  private View ykTv27View;
  private View ykTv28View;
  private View ykTv29View;
  private View ykTv30View;
  private View ykTv31View;
  private View ykTv32View;
  private View ykTv33View;
  private View ykTv34View;
  private View ykTv35View;
  private View ykTv36View;
  private View ykTv37View;
  private View ykTv38View;
  private View ykTv39View;
  private View ykTv40View;
  private View ykTv41View;
  private View ykTv42View;

  /**
   * Uses the window's decor view as the search root, so any view in the whole window can be found,
   * including the title bar. The window must already have its content set, or the required lookups
   * in the two-argument constructor throw.
   */
  @UiThread
  public TVActivity_ViewBinding(TVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVActivity_ViewBinding(final TVActivity target, View source) {
    this.target = target;

    // A scratch variable reused for every lookup. Each listener calls target rather than view, so
    // reassigning it does not change which handler runs.
    View view;
    // The four typed lookups write straight into fields of the activity. Those fields must
    // therefore be reachable from this package and of a type that accepts ConstraintLayout or
    // TextView.
    target.tvNormalLl = Utils.findRequiredViewAsType(source, R.id.tv_normal_ll, "field 'tvNormalLl'", ConstraintLayout.class);
    target.tvMenuLl = Utils.findRequiredViewAsType(source, R.id.tv_menu_ll, "field 'tvMenuLl'", ConstraintLayout.class);
    target.tvNumLl = Utils.findRequiredViewAsType(source, R.id.tv_num_ll, "field 'tvNumLl'", ConstraintLayout.class);
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    // From here on the description string names the handler instead of a field, so a missing view
    // reports which method lost its source.
    view = Utils.findRequiredView(source, R.id.tv_normal_left_switch, "method 'onViewClicked'");
    tvNormalLeftSwitchView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // debounced clicks after the previous one. A fast double tap on a switch therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so onViewClicked can only tell the switches and
        // title_left_ll apart by inspecting that view, for example its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_right_switch, "method 'onViewClicked'");
    tvNormalRightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_left_switch, "method 'onViewClicked'");
    tvMenuLeftSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_right_switch, "method 'onViewClicked'");
    tvMenuRightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_left_switch, "method 'onViewClicked'");
    tvNumLeftSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_right_switch, "method 'onViewClicked'");
    tvNumRightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_left_ll shares the same onViewClicked handler and the same debouncing as the six
    // switch views; the handler receives no hint other than the view of which one was tapped.
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    titleLeftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Long-click wiring starts here: each yk_tv_ view forwards to sayGetOffMe, and the listener
    // returns that method's result unchanged.
    view = Utils.findRequiredView(source, R.id.yk_tv_1, "method 'sayGetOffMe'");
    ykTv1View = view;
    // A plain View.OnLongClickListener with no debouncing, so every long press reaches
    // sayGetOffMe.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returning true consumes the long press, so Android delivers no click for the same touch;
        // returning false lets a click follow when the finger lifts.
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_2, "method 'sayGetOffMe'");
    ykTv2View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_3, "method 'sayGetOffMe'");
    ykTv3View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_4, "method 'sayGetOffMe'");
    ykTv4View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_5, "method 'sayGetOffMe'");
    ykTv5View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_6, "method 'sayGetOffMe'");
    ykTv6View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_7, "method 'sayGetOffMe'");
    ykTv7View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_8, "method 'sayGetOffMe'");
    ykTv8View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_9, "method 'sayGetOffMe'");
    ykTv9View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_10, "method 'sayGetOffMe'");
    ykTv10View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_11, "method 'sayGetOffMe'");
    ykTv11View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_12, "method 'sayGetOffMe'");
    ykTv12View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_13, "method 'sayGetOffMe'");
    ykTv13View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_14, "method 'sayGetOffMe'");
    ykTv14View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_15, "method 'sayGetOffMe'");
    ykTv15View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_16, "method 'sayGetOffMe'");
    ykTv16View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_17, "method 'sayGetOffMe'");
    ykTv17View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_18, "method 'sayGetOffMe'");
    ykTv18View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_19, "method 'sayGetOffMe'");
    ykTv19View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_20, "method 'sayGetOffMe'");
    ykTv20View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_21, "method 'sayGetOffMe'");
    ykTv21View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_22, "method 'sayGetOffMe'");
    ykTv22View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_23, "method 'sayGetOffMe'");
    ykTv23View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_24, "method 'sayGetOffMe'");
    ykTv24View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_25, "method 'sayGetOffMe'");
    ykTv25View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_27, "method 'sayGetOffMe'");
    ykTv27View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_28, "method 'sayGetOffMe'");
    ykTv28View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_29, "method 'sayGetOffMe'");
    ykTv29View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_30, "method 'sayGetOffMe'");
    ykTv30View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_31, "method 'sayGetOffMe'");
    ykTv31View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_32, "method 'sayGetOffMe'");
    ykTv32View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_33, "method 'sayGetOffMe'");
    ykTv33View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_34, "method 'sayGetOffMe'");
    ykTv34View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_35, "method 'sayGetOffMe'");
    ykTv35View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_36, "method 'sayGetOffMe'");
    ykTv36View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_37, "method 'sayGetOffMe'");
    ykTv37View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_38, "method 'sayGetOffMe'");
    ykTv38View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_39, "method 'sayGetOffMe'");
    ykTv39View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_40, "method 'sayGetOffMe'");
    ykTv40View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tv_41, "method 'sayGetOffMe'");
    ykTv41View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    // This is the last binding the constructor makes. A view added to the layout gets a handler
    // only if it is wired in the constructor and also released in unbind.
    view = Utils.findRequiredView(source, R.id.yk_tv_42, "method 'sayGetOffMe'");
    ykTv42View = view;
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
    // Reads target into a local first, so the activity's fields can still be cleared after
    // this.target is set to null.
    TVActivity target = this.target;
    // A second call throws here, because the first call has already nulled target; callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing below makes any later call fail at the check above.
    this.target = null;

    // Drops the activity's references to its views, so activity code that reads these fields after
    // unbind gets null.
    target.tvNormalLl = null;
    target.tvMenuLl = null;
    target.tvNumLl = null;
    target.titleMiddleTv = null;

    // Each listener is removed before its field is cleared, because every listener captures
    // target. A view kept alive elsewhere would otherwise keep the activity reachable and could
    // still call onViewClicked.
    tvNormalLeftSwitchView.setOnClickListener(null);
    tvNormalLeftSwitchView = null;
    tvNormalRightSwitchView.setOnClickListener(null);
    tvNormalRightSwitchView = null;
    tvMenuLeftSwitchView.setOnClickListener(null);
    tvMenuLeftSwitchView = null;
    tvMenuRightSwitchView.setOnClickListener(null);
    tvMenuRightSwitchView = null;
    tvNumLeftSwitchView.setOnClickListener(null);
    tvNumLeftSwitchView = null;
    tvNumRightSwitchView.setOnClickListener(null);
    tvNumRightSwitchView = null;
    titleLeftLlView.setOnClickListener(null);
    titleLeftLlView = null;
    // Long-click views are released the same way, using setOnLongClickListener(null) to match the
    // listener type set in the constructor. A view left out of this list would keep calling
    // sayGetOffMe after unbind.
    ykTv1View.setOnLongClickListener(null);
    ykTv1View = null;
    ykTv2View.setOnLongClickListener(null);
    ykTv2View = null;
    ykTv3View.setOnLongClickListener(null);
    ykTv3View = null;
    ykTv4View.setOnLongClickListener(null);
    ykTv4View = null;
    ykTv5View.setOnLongClickListener(null);
    ykTv5View = null;
    ykTv6View.setOnLongClickListener(null);
    ykTv6View = null;
    ykTv7View.setOnLongClickListener(null);
    ykTv7View = null;
    ykTv8View.setOnLongClickListener(null);
    ykTv8View = null;
    ykTv9View.setOnLongClickListener(null);
    ykTv9View = null;
    ykTv10View.setOnLongClickListener(null);
    ykTv10View = null;
    ykTv11View.setOnLongClickListener(null);
    ykTv11View = null;
    ykTv12View.setOnLongClickListener(null);
    ykTv12View = null;
    ykTv13View.setOnLongClickListener(null);
    ykTv13View = null;
    ykTv14View.setOnLongClickListener(null);
    ykTv14View = null;
    ykTv15View.setOnLongClickListener(null);
    ykTv15View = null;
    ykTv16View.setOnLongClickListener(null);
    ykTv16View = null;
    ykTv17View.setOnLongClickListener(null);
    ykTv17View = null;
    ykTv18View.setOnLongClickListener(null);
    ykTv18View = null;
    ykTv19View.setOnLongClickListener(null);
    ykTv19View = null;
    ykTv20View.setOnLongClickListener(null);
    ykTv20View = null;
    ykTv21View.setOnLongClickListener(null);
    ykTv21View = null;
    ykTv22View.setOnLongClickListener(null);
    ykTv22View = null;
    ykTv23View.setOnLongClickListener(null);
    ykTv23View = null;
    ykTv24View.setOnLongClickListener(null);
    ykTv24View = null;
    ykTv25View.setOnLongClickListener(null);
    ykTv25View = null;
    ykTv27View.setOnLongClickListener(null);
    ykTv27View = null;
    ykTv28View.setOnLongClickListener(null);
    ykTv28View = null;
    ykTv29View.setOnLongClickListener(null);
    ykTv29View = null;
    ykTv30View.setOnLongClickListener(null);
    ykTv30View = null;
    ykTv31View.setOnLongClickListener(null);
    ykTv31View = null;
    ykTv32View.setOnLongClickListener(null);
    ykTv32View = null;
    ykTv33View.setOnLongClickListener(null);
    ykTv33View = null;
    ykTv34View.setOnLongClickListener(null);
    ykTv34View = null;
    ykTv35View.setOnLongClickListener(null);
    ykTv35View = null;
    ykTv36View.setOnLongClickListener(null);
    ykTv36View = null;
    ykTv37View.setOnLongClickListener(null);
    ykTv37View = null;
    ykTv38View.setOnLongClickListener(null);
    ykTv38View = null;
    ykTv39View.setOnLongClickListener(null);
    ykTv39View = null;
    ykTv40View.setOnLongClickListener(null);
    ykTv40View = null;
    ykTv41View.setOnLongClickListener(null);
    ykTv41View = null;
    // This is the last release; afterwards every field of the binding is null, and the object
    // holds no reference to the activity or its views.
    ykTv42View.setOnLongClickListener(null);
    ykTv42View = null;
  }
}
