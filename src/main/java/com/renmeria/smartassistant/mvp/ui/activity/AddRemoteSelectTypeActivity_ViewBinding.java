/*
 * Binds the add-remote type screen's title text and type list to the activity's fields, searching
 * a given view root. It also sends debounced clicks on the back area to the activity's onClick.
 * unbind reverses all of this once, and a second call throws.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class AddRemoteSelectTypeActivity_ViewBinding implements Unbinder {
  private AddRemoteSelectTypeActivity target;

  private View titleLeftLlView;

  @UiThread
  public AddRemoteSelectTypeActivity_ViewBinding(AddRemoteSelectTypeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemoteSelectTypeActivity_ViewBinding(final AddRemoteSelectTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.rv_select_type, "field 'mGridView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onClick'");
    // Kept in a field so unbind can detach the click listener again.
    titleLeftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemoteSelectTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the check above instead of nulling
    // the fields a second time.
    this.target = null;

    target.titleMiddleTv = null;
    target.mGridView = null;

    titleLeftLlView.setOnClickListener(null);
    titleLeftLlView = null;
  }
}
