/*
 * Binds CustomRoomActivity's layout to its fields: the title text and room-name input are plain
 * fields, the commit and again buttons are both fields and click targets, and the back area is
 * only a click target. All three clicks go to target.onViewClicked through one shared listener.
 * Each clicked view is kept in its own field so unbind can detach exactly those listeners, and
 * unbind may run only once.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class CustomRoomActivity_ViewBinding implements Unbinder {
  private CustomRoomActivity target;

  /**
   * Held separately because title_left_ll has no field on the activity, yet its listener must
   * still be removed in unbind.
   */
  private View viewTitleLeftLl;

  private View viewAddRoomCommit;

  private View viewAddRoomAgain;

  @UiThread
  public CustomRoomActivity_ViewBinding(CustomRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRoomActivity_ViewBinding(final CustomRoomActivity target, View source) {
    this.target = target;

    View view;
    // The listener is created before the lookups because two of the views need it as soon as they
    // are cast into fields.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    target.addRoomEt = Utils.findRequiredViewAsType(source, R.id.add_room_et, "field 'addRoomEt'", EditText.class);
    // A view that is both a field and a click target is found once, then cast with castView, so a
    // wrong widget type fails here with the field named in the message.
    view = Utils.findRequiredView(source, R.id.add_room_commit, "field 'addRoomCommit' and method 'onViewClicked'");
    target.addRoomCommit = Utils.castView(view, R.id.add_room_commit, "field 'addRoomCommit'", Button.class);
    viewAddRoomCommit = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.add_room_again, "field 'addRoomAgain' and method 'onViewClicked'");
    target.addRoomAgain = Utils.castView(view, R.id.add_room_again, "field 'addRoomAgain'", Button.class);
    viewAddRoomAgain = view;
    view.setOnClickListener(click);
    // Only a click target, so no cast to a widget type is needed.
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    viewTitleLeftLl = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRoomActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMiddleTv = null;
    target.addRoomEt = null;
    target.addRoomCommit = null;
    target.addRoomAgain = null;

    // Each listener is detached before its reference is dropped; the order among the three views
    // does not matter.
    viewAddRoomCommit.setOnClickListener(null);
    viewAddRoomCommit = null;
    viewAddRoomAgain.setOnClickListener(null);
    viewAddRoomAgain = null;
    viewTitleLeftLl.setOnClickListener(null);
    viewTitleLeftLl = null;
  }
}
