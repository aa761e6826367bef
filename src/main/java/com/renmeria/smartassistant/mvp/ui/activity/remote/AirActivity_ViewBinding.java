/*
 * Binds AirActivity's ten display views and routes taps on twelve control ids to onViewClicked.
 * CLICK_IDS drives both the lookup loop and the size of clickViews, so the two stay in step by
 * index. unbind nulls the display fields, then detaches and drops each click view. A second unbind
 * throws because target is already null.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.smartassistant.R;

public class AirActivity_ViewBinding implements Unbinder {
  /**
   * To make another control tappable, add its id here and handle it in onViewClicked; the array
   * and both loops follow this length. title_right_tv is also bound as the rightTv field, so that
   * view is both displayed and clickable.
   */
  private static final int[] CLICK_IDS = {R.id.title_left_ll, R.id.title_right_tv, R.id.air_power,
      R.id.air_ch_add, R.id.air_ch_down, R.id.air_mode, R.id.up_down_wind, R.id.left_right_wind,
      R.id.down_mode_wind_speed, R.id.down_mode_wind_direction, R.id.down_mode_nigt, R.id.down_mode_mute};

  private AirActivity target;

  /**
   * This array is final, so unbind empties its slots one by one instead of dropping the whole
   * array.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public AirActivity_ViewBinding(AirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirActivity_ViewBinding(final AirActivity target, View source) {
    this.target = target;

    target.iconWindUpdown = Utils.findRequiredViewAsType(source, R.id.icon_wind_updown, "field 'iconWindUpdown'", ImageView.class);
    target.iconGale = Utils.findRequiredViewAsType(source, R.id.icon_gale, "field 'iconGale'", ImageView.class);
    target.iconWindDown = Utils.findRequiredViewAsType(source, R.id.icon_wind_down, "field 'iconWindDown'", ImageView.class);
    target.iconNigt = Utils.findRequiredViewAsType(source, R.id.icon_nigt, "field 'iconNigt'", ImageView.class);
    target.iconMute = Utils.findRequiredViewAsType(source, R.id.icon_mute, "field 'iconMute'", ImageView.class);
    target.textAirTemp = Utils.findRequiredViewAsType(source, R.id.text_air_temp, "field 'textAirTemp'", TextView.class);
    target.textAir = Utils.findRequiredViewAsType(source, R.id.text_air, "field 'textAir'", TextView.class);
    target.titleMiddleTv = Utils.findRequiredViewAsType(source, R.id.title_middle_tv, "field 'titleMiddleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'rightTv'", TextView.class);
    target.iconTop = Utils.findRequiredViewAsType(source, R.id.icon_top, "field 'iconTop'", TextView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // Each view gets a new listener that forwards the tapped view, so onViewClicked must branch
      // on the id to tell the twelve apart.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AirActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconWindUpdown = null;
    target.iconGale = null;
    target.iconWindDown = null;
    target.iconNigt = null;
    target.iconMute = null;
    target.textAirTemp = null;
    target.textAir = null;
    target.titleMiddleTv = null;
    target.rightTv = null;
    target.iconTop = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
