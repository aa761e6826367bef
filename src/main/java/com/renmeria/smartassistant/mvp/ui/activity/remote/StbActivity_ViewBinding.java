/*
 * Connects a remote-control screen's layout to StbActivity. It looks up views by resource id and
 * stores four of them on the activity. Taps on eight views go to target.onViewClicked, and long
 * presses on 41 views go to target.sayGetOffMe. A constructor must run on the UI thread after the
 * activity's content view is set, because every lookup is required and throws if its id is absent.
 * The binding keeps its own reference to each view that has a listener, and unbind uses those
 * references to detach every listener and clear the activity's fields exactly once.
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
 * Implements ButterKnife's Unbinder, so the activity can hold the instance returned at bind time
 * and call unbind when its views go away. That call breaks the links from views back to the
 * activity that the anonymous listeners below create.
 */
public class StbActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until the first unbind,
   * and unbind relies on it being null to reject a second call.
   */
  private StbActivity target;

  /**
   * These fields are never read by the activity; they exist only so unbind can reach the same view
   * objects again to remove their click listeners without repeating the id lookups.
   */
  private View titleMiddleView;
  private View titleLeftView;
  private View ivIptvMoreView;
  private View iv123View;
  private View iptvMoreShowMainView;
  private View iptvMoreShow123View;
  private View iptv123ShowMoreView;
  private View iptv123ShowMainView;
  /**
   * The ykStb fields cover ids 1 through 35 and 37 through 42, matching the long-press wiring in
   * the constructor one to one. Adding a button means adding a field here, a block in the
   * constructor and a pair of lines in unbind.
   */
  private View ykStb1View;
  private View ykStb2View;
  private View ykStb3View;
  private View ykStb4View;
  private View ykStb5View;
  private View ykStb6View;
  private View ykStb7View;
  private View ykStb8View;
  private View ykStb9View;
  private View ykStb10View;
  private View ykStb11View;
  private View ykStb12View;
  private View ykStb13View;
  private View ykStb14View;
  private View ykStb15View;
  private View ykStb16View;
  private View ykStb17View;
  private View ykStb18View;
  private View ykStb19View;
  private View ykStb20View;
  private View ykStb21View;
  private View ykStb22View;
  private View ykStb23View;
  private View ykStb24View;
  private View ykStb25View;
  private View ykStb26View;
  private View ykStb27View;
  private View ykStb28View;
  private View ykStb29View;
  private View ykStb30View;
  private View ykStb31View;
  private View ykStb32View;
  private View ykStb33View;
  private View ykStb34View;
  private View ykStb35View;
  private View ykStb37View;
  private View ykStb38View;
  private View ykStb39View;
  private View ykStb40View;
  private View ykStb41View;
  private View ykStb42View;

  /**
   * Convenience entry point for an activity: it binds against the whole window, so it must be
   * called after setContentView or the required lookups will not find their ids.
   */
  @UiThread
  public StbActivity_ViewBinding(StbActivity target) {
    // Uses the decor view as the search root because it contains the activity's entire view tree,
    // including the content layout, so every id below is found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the work for both entry points. The source view is the root that every id is searched
   * under, and the target is captured by the listeners created here, so the activity stays
   * reachable from these views until unbind.
   */
  @UiThread
  public StbActivity_ViewBinding(final StbActivity target, View source) {
    // Stored first so unbind later has the instance whose fields it must clear.
    this.target = target;

    // Reused as a scratch slot for each lookup; each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // The description string names both the field and the handler that depend on this view.
    // ButterKnife puts that text in the exception message when the id is missing, so a layout
    // change that drops the id fails here at bind time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.title_middle_tv, "field 'titleMiddleTv' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the field description if the
    // layout uses a different widget type for this id, so the activity can use titleMiddleTv as a
    // TextView without its own cast.
    target.titleMiddleTv = Utils.castView(view, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    // The same object is kept as a plain View so unbind can detach its listener even after the
    // activity's titleMiddleTv field has been nulled.
    titleMiddleView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs a posted step that re-enables it. A fast double tap therefore reaches
    // onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler here forwards the view it was called with, so onViewClicked must
        // tell the eight sources apart by inspecting that view, typically its id.
        target.onViewClicked(p0);
      }
    });
    // These three roots are only stored, with no cast and no listener. They still use the required
    // lookup, so a layout missing any of them fails during binding.
    target.iptvMoreRoot = Utils.findRequiredView(source, R.id.iptv_more_root, "field 'iptvMoreRoot'");
    target.iptvMainRoot = Utils.findRequiredView(source, R.id.iptv_main_root, "field 'iptvMainRoot'");
    target.iptvNumberRoot = Utils.findRequiredView(source, R.id.iptv_number_root, "field 'iptvNumberRoot'");
    // The description mentions only the method because no activity field holds this view; the
    // binding's own reference is its sole holder here.
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next six views all route to the same onViewClicked handler through the same debouncing
    // listener. Any new tap target must be added the same way here, with a field and a matching
    // cleanup line in unbind.
    view = Utils.findRequiredView(source, R.id.iv_iptv_more, "method 'onViewClicked'");
    ivIptvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_123, "method 'onViewClicked'");
    iv123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iptv_more_show_main, "method 'onViewClicked'");
    iptvMoreShowMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iptv_more_show_123, "method 'onViewClicked'");
    iptvMoreShow123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iptv_123_show_more, "method 'onViewClicked'");
    iptv123ShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iptv_123_show_main, "method 'onViewClicked'");
    iptv123ShowMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each button view is wired for long press only, not for taps. A plain tap on
    // these views never reaches either handler through this binding.
    view = Utils.findRequiredView(source, R.id.yk_stb_1, "method 'sayGetOffMe'");
    ykStb1View = view;
    // A plain View.OnLongClickListener is used because long presses are not debounced by
    // ButterKnife. Each press that the framework recognises as long calls sayGetOffMe.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean goes straight back to the framework. True marks the long press as
        // consumed. False lets the framework treat the gesture as not handled, which can let it
        // continue with its default handling after the press.
        return target.sayGetOffMe(p0);
      }
    });
    // Each remaining block repeats the same three steps for the next id: find the required view,
    // keep the reference, attach a long-click listener that forwards to sayGetOffMe.
    view = Utils.findRequiredView(source, R.id.yk_stb_2, "method 'sayGetOffMe'");
    ykStb2View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_3, "method 'sayGetOffMe'");
    ykStb3View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_4, "method 'sayGetOffMe'");
    ykStb4View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_5, "method 'sayGetOffMe'");
    ykStb5View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_6, "method 'sayGetOffMe'");
    ykStb6View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_7, "method 'sayGetOffMe'");
    ykStb7View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_8, "method 'sayGetOffMe'");
    ykStb8View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_9, "method 'sayGetOffMe'");
    ykStb9View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_10, "method 'sayGetOffMe'");
    ykStb10View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_11, "method 'sayGetOffMe'");
    ykStb11View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_12, "method 'sayGetOffMe'");
    ykStb12View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_13, "method 'sayGetOffMe'");
    ykStb13View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_14, "method 'sayGetOffMe'");
    ykStb14View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_15, "method 'sayGetOffMe'");
    ykStb15View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_16, "method 'sayGetOffMe'");
    ykStb16View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_17, "method 'sayGetOffMe'");
    ykStb17View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_18, "method 'sayGetOffMe'");
    ykStb18View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_19, "method 'sayGetOffMe'");
    ykStb19View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_20, "method 'sayGetOffMe'");
    ykStb20View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_21, "method 'sayGetOffMe'");
    ykStb21View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_22, "method 'sayGetOffMe'");
    ykStb22View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_23, "method 'sayGetOffMe'");
    ykStb23View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_24, "method 'sayGetOffMe'");
    ykStb24View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_25, "method 'sayGetOffMe'");
    ykStb25View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_26, "method 'sayGetOffMe'");
    ykStb26View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_27, "method 'sayGetOffMe'");
    ykStb27View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_28, "method 'sayGetOffMe'");
    ykStb28View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_29, "method 'sayGetOffMe'");
    ykStb29View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_30, "method 'sayGetOffMe'");
    ykStb30View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_31, "method 'sayGetOffMe'");
    ykStb31View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_32, "method 'sayGetOffMe'");
    ykStb32View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_33, "method 'sayGetOffMe'");
    ykStb33View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_34, "method 'sayGetOffMe'");
    ykStb34View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_35, "method 'sayGetOffMe'");
    ykStb35View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    // The sequence continues at 37 after 35, so field, id and cleanup entries must stay aligned by
    // number, not by position, when one is added or removed.
    view = Utils.findRequiredView(source, R.id.yk_stb_37, "method 'sayGetOffMe'");
    ykStb37View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_38, "method 'sayGetOffMe'");
    ykStb38View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_39, "method 'sayGetOffMe'");
    ykStb39View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_40, "method 'sayGetOffMe'");
    ykStb40View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_stb_41, "method 'sayGetOffMe'");
    ykStb41View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
    // Last lookup in the constructor; if any earlier required lookup threw, none of the later
    // views were bound and no listeners after that point exist.
    view = Utils.findRequiredView(source, R.id.yk_stb_42, "method 'sayGetOffMe'");
    ykStb42View = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.sayGetOffMe(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this implementation, otherwise
   * listeners added here stay attached and keep the activity reachable from its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the activity's fields are
    // touched, while the local still reaches the activity.
    StbActivity target = this.target;
    // A second call finds the field already null and throws IllegalStateException, so callers must
    // unbind exactly once per binding, for example in the activity's destroy step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that, even if a later step throws, this binding counts as
    // unbound and cannot run its cleanup twice.
    this.target = null;

    // Only the four fields assigned during binding are reset; after this the activity must not use
    // them, since they read as null.
    target.titleMiddleTv = null;
    target.iptvMoreRoot = null;
    target.iptvMainRoot = null;
    target.iptvNumberRoot = null;

    // Each click target is detached with setOnClickListener(null), which drops the anonymous
    // listener and its captured reference to the activity, and then the binding's own reference is
    // dropped.
    titleMiddleView.setOnClickListener(null);
    titleMiddleView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    ivIptvMoreView.setOnClickListener(null);
    ivIptvMoreView = null;
    iv123View.setOnClickListener(null);
    iv123View = null;
    iptvMoreShowMainView.setOnClickListener(null);
    iptvMoreShowMainView = null;
    iptvMoreShow123View.setOnClickListener(null);
    iptvMoreShow123View = null;
    iptv123ShowMoreView.setOnClickListener(null);
    iptv123ShowMoreView = null;
    iptv123ShowMainView.setOnClickListener(null);
    iptv123ShowMainView = null;
    // Long-press views are cleared with setOnLongClickListener(null), the counterpart of how they
    // were wired; calling setOnClickListener here would leave the long-press listener, and its
    // link to the activity, in place.
    ykStb1View.setOnLongClickListener(null);
    ykStb1View = null;
    ykStb2View.setOnLongClickListener(null);
    ykStb2View = null;
    ykStb3View.setOnLongClickListener(null);
    ykStb3View = null;
    ykStb4View.setOnLongClickListener(null);
    ykStb4View = null;
    ykStb5View.setOnLongClickListener(null);
    ykStb5View = null;
    ykStb6View.setOnLongClickListener(null);
    ykStb6View = null;
    ykStb7View.setOnLongClickListener(null);
    ykStb7View = null;
    ykStb8View.setOnLongClickListener(null);
    ykStb8View = null;
    ykStb9View.setOnLongClickListener(null);
    ykStb9View = null;
    ykStb10View.setOnLongClickListener(null);
    ykStb10View = null;
    ykStb11View.setOnLongClickListener(null);
    ykStb11View = null;
    ykStb12View.setOnLongClickListener(null);
    ykStb12View = null;
    ykStb13View.setOnLongClickListener(null);
    ykStb13View = null;
    ykStb14View.setOnLongClickListener(null);
    ykStb14View = null;
    ykStb15View.setOnLongClickListener(null);
    ykStb15View = null;
    ykStb16View.setOnLongClickListener(null);
    ykStb16View = null;
    ykStb17View.setOnLongClickListener(null);
    ykStb17View = null;
    ykStb18View.setOnLongClickListener(null);
    ykStb18View = null;
    ykStb19View.setOnLongClickListener(null);
    ykStb19View = null;
    ykStb20View.setOnLongClickListener(null);
    ykStb20View = null;
    ykStb21View.setOnLongClickListener(null);
    ykStb21View = null;
    ykStb22View.setOnLongClickListener(null);
    ykStb22View = null;
    ykStb23View.setOnLongClickListener(null);
    ykStb23View = null;
    ykStb24View.setOnLongClickListener(null);
    ykStb24View = null;
    ykStb25View.setOnLongClickListener(null);
    ykStb25View = null;
    ykStb26View.setOnLongClickListener(null);
    ykStb26View = null;
    ykStb27View.setOnLongClickListener(null);
    ykStb27View = null;
    ykStb28View.setOnLongClickListener(null);
    ykStb28View = null;
    ykStb29View.setOnLongClickListener(null);
    ykStb29View = null;
    ykStb30View.setOnLongClickListener(null);
    ykStb30View = null;
    ykStb31View.setOnLongClickListener(null);
    ykStb31View = null;
    ykStb32View.setOnLongClickListener(null);
    ykStb32View = null;
    ykStb33View.setOnLongClickListener(null);
    ykStb33View = null;
    ykStb34View.setOnLongClickListener(null);
    ykStb34View = null;
    ykStb35View.setOnLongClickListener(null);
    ykStb35View = null;
    // As in the constructor, the cleanup goes from 35 directly to 37, so every field that was
    // given a listener is detached and nulled here.
    ykStb37View.setOnLongClickListener(null);
    ykStb37View = null;
    ykStb38View.setOnLongClickListener(null);
    ykStb38View = null;
    ykStb39View.setOnLongClickListener(null);
    ykStb39View = null;
    ykStb40View.setOnLongClickListener(null);
    ykStb40View = null;
    ykStb41View.setOnLongClickListener(null);
    ykStb41View = null;
    // After this final pair, no view bound here keeps a listener from this binding, and the
    // binding holds no view or activity references.
    ykStb42View.setOnLongClickListener(null);
    ykStb42View = null;
  }
}
