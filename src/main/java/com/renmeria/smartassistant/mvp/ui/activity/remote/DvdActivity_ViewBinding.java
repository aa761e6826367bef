/*
 * Connects a DvdActivity to the views of its layout. The constructor looks up four views and
 * stores them in the activity's fields. It gives seven views a debounced click listener that
 * forwards to onViewClicked, and gives yk_dvd_1 to yk_dvd_10 and yk_dvd_12 to yk_dvd_40 a
 * long-click listener that forwards to sayGetOffMe. Every view that receives a listener is also
 * kept in a field of this class, so unbind can later detach the listener and release the view. The
 * expected order is one construction after the layout is in place, then at most one unbind; a
 * second unbind throws.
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
 * Holds the target and the 46 views that carry listeners from construction until unbind; one
 * instance serves one activity instance.
 */
public class DvdActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, which becomes null after unbind; the null is how unbind detects a
     * repeated call.
     */
    private DvdActivity target;

    /**
     * Each field holds one view that received a listener, stored right after its lookup, because
     * unbind has no other way to reach these views. The first seven hold click targets and the
     * rest hold long-click targets. Their declaration order differs from the lookup order below,
     * which does not matter because each field is only read by name.
     */
    private View view2131755397;
    private View view2131755555;
    private View view2131755557;
    private View view2131755574;
    private View view2131755575;
    private View view2131755596;
    private View view2131755597;
    private View view2131755552;
    private View view2131755554;
    private View view2131755556;
    private View view2131755553;
    private View view2131755559;
    private View view2131755563;
    private View view2131755560;
    private View view2131755562;
    private View view2131755561;
    private View view2131755567;
    private View view2131755564;
    private View view2131755565;
    private View view2131755566;
    private View view2131755568;
    private View view2131755569;
    private View view2131755570;
    private View view2131755576;
    private View view2131755571;
    private View view2131755572;
    private View view2131755577;
    private View view2131755573;
    private View view2131755578;
    private View view2131755579;
    private View view2131755580;
    private View view2131755581;
    private View view2131755582;
    private View view2131755583;
    private View view2131755584;
    private View view2131755585;
    private View view2131755586;
    private View view2131755587;
    private View view2131755588;
    private View view2131755589;
    private View view2131755590;
    private View view2131755591;
    private View view2131755592;
    private View view2131755593;
    private View view2131755594;
    private View view2131755595;

    /**
     * Uses the window's decor view as the search root, so every view in the activity window can be
     * found. The content view must already be set, otherwise the first required lookup below
     * fails.
     */
    @UiThread
    public DvdActivity_ViewBinding(DvdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view whose tree contains all the listed ids. Lookups run in order and
     * stop with an exception at the first missing view, so the activity can end up with only part
     * of its fields and listeners set.
     */
    @UiThread
    public DvdActivity_ViewBinding(final DvdActivity target, View source) {
        // Stored before any lookup so unbind has the activity to clear; the parameter is final
        // because the anonymous listeners below capture it.
        this.target = target;

        // One scratch variable reused for every lookup; its value is copied into a field before
        // the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws an IllegalStateException that includes the given
        // description if the id is absent, and also fails if the view is not a TextView; the three
        // ConstraintLayout lookups after it follow the same rule.
        target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
        target.tvNormalLl = Utils.findRequiredViewAsType(source, R.id.tv_normal_ll, "field 'tvNormalLl'", ConstraintLayout.class);
        target.tvMenuLl = Utils.findRequiredViewAsType(source, R.id.tv_menu_ll, "field 'tvMenuLl'", ConstraintLayout.class);
        target.tvNumLl = Utils.findRequiredViewAsType(source, R.id.tv_num_ll, "field 'tvNumLl'", ConstraintLayout.class);
        // Click targets use findRequiredView without a cast, because only setOnClickListener is
        // called on them; the description names onViewClicked, so a missing view is reported
        // against that handler.
        view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
        view2131755397 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still waiting to be re-enabled on the main thread, so a double tap reaches
        // onViewClicked once. The flag is shared by all such listeners, so taps on two different
        // buttons within the same frame also collapse to one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view, which is the only information onViewClicked has about
                // which of the seven buttons was pressed.
                target.onViewClicked(p0);
            }
        });
        // The normal, menu and number groups each get a left and a right switch, wired the same
        // way as the title button and all sent to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_normal_left_switch, "method 'onViewClicked'");
        view2131755555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_normal_right_switch, "method 'onViewClicked'");
        view2131755557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The menu-group pair shares the handler with the normal-group pair, so only the view
        // passed in separates their actions.
        view = Utils.findRequiredView(source, R.id.tv_menu_left_switch, "method 'onViewClicked'");
        view2131755574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_right_switch, "method 'onViewClicked'");
        view2131755575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The number-group pair is the last of the seven click targets; every later view gets only
        // a long-click listener.
        view = Utils.findRequiredView(source, R.id.tv_num_left_switch, "method 'onViewClicked'");
        view2131755596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_num_right_switch, "method 'onViewClicked'");
        view2131755597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on each yk_dvd view gets only a long-click listener; this class attaches no
        // click listener to any of them.
        view = Utils.findRequiredView(source, R.id.yk_dvd_1, "method 'sayGetOffMe'");
        view2131755552 = view;
        // A plain OnLongClickListener with no debouncing, so every long press reaches sayGetOffMe.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The boolean from sayGetOffMe goes back to the framework; true marks the long
                // press as consumed, so no click is delivered when the finger lifts.
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_2, "method 'sayGetOffMe'");
        view2131755554 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_3, "method 'sayGetOffMe'");
        view2131755556 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_4, "method 'sayGetOffMe'");
        view2131755553 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_5, "method 'sayGetOffMe'");
        view2131755559 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_6, "method 'sayGetOffMe'");
        view2131755563 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_7, "method 'sayGetOffMe'");
        view2131755560 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_8, "method 'sayGetOffMe'");
        view2131755562 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_9, "method 'sayGetOffMe'");
        view2131755561 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_10, "method 'sayGetOffMe'");
        view2131755567 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        // The sequence jumps from yk_dvd_10 to yk_dvd_12; no view with the id yk_dvd_11 is looked
        // up, so this binding neither requires nor wires one.
        view = Utils.findRequiredView(source, R.id.yk_dvd_12, "method 'sayGetOffMe'");
        view2131755564 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_13, "method 'sayGetOffMe'");
        view2131755565 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_14, "method 'sayGetOffMe'");
        view2131755566 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_15, "method 'sayGetOffMe'");
        view2131755568 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_16, "method 'sayGetOffMe'");
        view2131755569 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_17, "method 'sayGetOffMe'");
        view2131755570 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        // yk_dvd_18 is kept in view2131755576 rather than the next field in declaration order;
        // unbind clears the fields by name, so each view still loses its own listener.
        view = Utils.findRequiredView(source, R.id.yk_dvd_18, "method 'sayGetOffMe'");
        view2131755576 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_19, "method 'sayGetOffMe'");
        view2131755571 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_20, "method 'sayGetOffMe'");
        view2131755572 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_21, "method 'sayGetOffMe'");
        view2131755577 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_22, "method 'sayGetOffMe'");
        view2131755573 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_23, "method 'sayGetOffMe'");
        view2131755578 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_24, "method 'sayGetOffMe'");
        view2131755579 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_25, "method 'sayGetOffMe'");
        view2131755580 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_26, "method 'sayGetOffMe'");
        view2131755581 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_27, "method 'sayGetOffMe'");
        view2131755582 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_28, "method 'sayGetOffMe'");
        view2131755583 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_29, "method 'sayGetOffMe'");
        view2131755584 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_30, "method 'sayGetOffMe'");
        view2131755585 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_31, "method 'sayGetOffMe'");
        view2131755586 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_32, "method 'sayGetOffMe'");
        view2131755587 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_33, "method 'sayGetOffMe'");
        view2131755588 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_34, "method 'sayGetOffMe'");
        view2131755589 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_35, "method 'sayGetOffMe'");
        view2131755590 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_36, "method 'sayGetOffMe'");
        view2131755591 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_37, "method 'sayGetOffMe'");
        view2131755592 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_38, "method 'sayGetOffMe'");
        view2131755593 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yk_dvd_39, "method 'sayGetOffMe'");
        view2131755594 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.sayGetOffMe(p0);
            }
        });
        // Last binding. The constructor ends with 46 views stored and wired, which matches the 46
        // fields that unbind detaches.
        view = Utils.findRequiredView(source, R.id.yk_dvd_40, "method 'sayGetOffMe'");
        view2131755595 = view;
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
        // Copied to a local so the field can be nulled right away while the activity stays
        // reachable for clearing its fields.
        DvdActivity target = this.target;
        // Guards against a second unbind. The first call nulls target, so a later call, for
        // example one from onDestroy after an earlier explicit unbind, throws before touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be collected even if the activity
        // object itself lives on.
        target.titleMiddleTv = null;
        target.tvNormalLl = null;
        target.tvMenuLl = null;
        target.tvNumLl = null;

        // Each listener is removed before its field is nulled. The anonymous listeners capture the
        // activity, so a listener left on a view would keep the activity reachable for as long as
        // that view lives. Click targets are cleared with setOnClickListener(null).
        view2131755397.setOnClickListener(null);
        view2131755397 = null;
        view2131755555.setOnClickListener(null);
        view2131755555 = null;
        view2131755557.setOnClickListener(null);
        view2131755557 = null;
        view2131755574.setOnClickListener(null);
        view2131755574 = null;
        view2131755575.setOnClickListener(null);
        view2131755575 = null;
        view2131755596.setOnClickListener(null);
        view2131755596 = null;
        view2131755597.setOnClickListener(null);
        view2131755597 = null;
        // Long-click targets are cleared with setOnLongClickListener(null), matching how they were
        // wired; the click setter would leave the long-click listener, and the activity it
        // captures, in place.
        view2131755552.setOnLongClickListener(null);
        view2131755552 = null;
        view2131755554.setOnLongClickListener(null);
        view2131755554 = null;
        view2131755556.setOnLongClickListener(null);
        view2131755556 = null;
        view2131755553.setOnLongClickListener(null);
        view2131755553 = null;
        view2131755559.setOnLongClickListener(null);
        view2131755559 = null;
        view2131755563.setOnLongClickListener(null);
        view2131755563 = null;
        view2131755560.setOnLongClickListener(null);
        view2131755560 = null;
        view2131755562.setOnLongClickListener(null);
        view2131755562 = null;
        view2131755561.setOnLongClickListener(null);
        view2131755561 = null;
        view2131755567.setOnLongClickListener(null);
        view2131755567 = null;
        view2131755564.setOnLongClickListener(null);
        view2131755564 = null;
        view2131755565.setOnLongClickListener(null);
        view2131755565 = null;
        view2131755566.setOnLongClickListener(null);
        view2131755566 = null;
        view2131755568.setOnLongClickListener(null);
        view2131755568 = null;
        view2131755569.setOnLongClickListener(null);
        view2131755569 = null;
        view2131755570.setOnLongClickListener(null);
        view2131755570 = null;
        view2131755576.setOnLongClickListener(null);
        view2131755576 = null;
        view2131755571.setOnLongClickListener(null);
        view2131755571 = null;
        view2131755572.setOnLongClickListener(null);
        view2131755572 = null;
        view2131755577.setOnLongClickListener(null);
        view2131755577 = null;
        view2131755573.setOnLongClickListener(null);
        view2131755573 = null;
        view2131755578.setOnLongClickListener(null);
        view2131755578 = null;
        view2131755579.setOnLongClickListener(null);
        view2131755579 = null;
        view2131755580.setOnLongClickListener(null);
        view2131755580 = null;
        view2131755581.setOnLongClickListener(null);
        view2131755581 = null;
        view2131755582.setOnLongClickListener(null);
        view2131755582 = null;
        view2131755583.setOnLongClickListener(null);
        view2131755583 = null;
        view2131755584.setOnLongClickListener(null);
        view2131755584 = null;
        view2131755585.setOnLongClickListener(null);
        view2131755585 = null;
        view2131755586.setOnLongClickListener(null);
        view2131755586 = null;
        view2131755587.setOnLongClickListener(null);
        view2131755587 = null;
        view2131755588.setOnLongClickListener(null);
        view2131755588 = null;
        view2131755589.setOnLongClickListener(null);
        view2131755589 = null;
        view2131755590.setOnLongClickListener(null);
        view2131755590 = null;
        view2131755591.setOnLongClickListener(null);
        view2131755591 = null;
        view2131755592.setOnLongClickListener(null);
        view2131755592 = null;
        view2131755593.setOnLongClickListener(null);
        view2131755593 = null;
        view2131755594.setOnLongClickListener(null);
        view2131755594 = null;
        // After this last pair no field of this object refers to a view or to the activity, so the
        // binding can be dropped; calling unbind again throws as described above.
        view2131755595.setOnLongClickListener(null);
        view2131755595 = null;
    }
}
