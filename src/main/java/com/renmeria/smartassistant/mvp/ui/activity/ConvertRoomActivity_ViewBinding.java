/*
 * Connects ConvertRoomActivity's room grid and title text to views in the layout and sends
 * title_left_ll clicks to onViewClicked through a debouncing listener. A missing required view
 * fails at bind time. unbind undoes all three bindings.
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

public class ConvertRoomActivity_ViewBinding implements Unbinder {
  private ConvertRoomActivity target;

  private View titleLeftLlView;

  @UiThread
  public ConvertRoomActivity_ViewBinding(ConvertRoomActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertRoomActivity_ViewBinding(final ConvertRoomActivity target, View source) {
    this.target = target;

    View view;
    target.rvItemRoom = Utils.findRequiredViewAsType(source, R.id.rv_item_room, "field 'rvItemRoom'", RecyclerView.class);
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    titleLeftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertRoomActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemRoom = null;
    target.titleMiddleTv = null;

    // Detaches the click listener so the view stops referring to the activity.
    titleLeftLlView.setOnClickListener(null);
    titleLeftLlView = null;
  }
}
