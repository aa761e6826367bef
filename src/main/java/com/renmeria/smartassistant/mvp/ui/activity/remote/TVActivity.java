/*
 * TV remote screen that, like the set-top box screen, either sends the tapped key's tag as a
 * command or returns it as a scene command when isAddScene is set. The three button panels form a
 * ring moved through by left and right switches. The device field is set only by
 * getRemoteIdFromIntent, which must run before sendCommandThrottle or a long press uses it.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.renmeria.newremotecodeconfig.TVSequence;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

/**
 * TV remote on three panels (normal, menu, number) switched left and right. Each key's tag is its
 * row in TVSequence.
 */
public class TVActivity extends RemoteBaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.tv_normal_ll)
    ConstraintLayout tvNormalLl;
    @BindView(R.id.tv_menu_ll)
    ConstraintLayout tvMenuLl;
    @BindView(R.id.tv_num_ll)
    ConstraintLayout tvNumLl;

    /**
     * Filled from the intent in getRemoteIdFromIntent. sendCommandThrottle and sayGetOffMe both
     * need it to be non-null.
     */
    private RemoteControl device;
    /**
     * Selects scene mode: taps finish with a result and long presses are ignored. It defaults to
     * false.
     */
    private boolean isAddScene;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_tv;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText("电视");
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons and toolbar padding under the status bar. Both take effect only at
        // init(), so init() must be called last.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    /**
     * After the vibration, scene mode puts the TVSequence name of the key and its tag in the
     * result under IntentKey.ADD_SCENE_COMMAND and closes the screen. Normal mode pushes the view
     * into throttleFirstSubject, and the command itself leaves in sendCommandThrottle. A missing
     * tag becomes the string "null" through the concatenation.
     */
    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        if (isAddScene) {
            TVSequence sequence = new TVSequence();
            Intent intent = new Intent();
            intent.putExtra("keyName", sequence.getKey("" + view.getTag()));
            intent.putExtra("command", "" + view.getTag());
            setResult(IntentKey.ADD_SCENE_COMMAND, intent);
            finish();
        } else {
            throttleFirstSubject.onNext(view);
        }
    }

    @Override
    protected void sendCommandThrottle(View view) {
        // The remote id is sent as text, together with the key's tag as the command. This activity
        // is passed as both context and callback.
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()), "" + view.getTag(), this);
    }

    @Override
    protected int getRemoteIdFromIntent() {
        // The intent extra is a complete serialized RemoteControl object. A missing extra leaves
        // device null, and getId() then throws.
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }

    @OnClick({R.id.tv_normal_left_switch, R.id.tv_normal_right_switch, R.id.tv_menu_left_switch,
            R.id.tv_menu_right_switch, R.id.tv_num_left_switch, R.id.tv_num_right_switch, R.id.title_left_ll})
    public void onViewClicked(View view) {
        // The ring runs normal → menu → number → normal. A right switch moves one step forward, so
        // tv_normal_right_switch shows menu, tv_menu_right_switch shows number, and
        // tv_num_right_switch shows normal. A left switch moves one step back, so
        // tv_normal_left_switch shows the number panel.
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.tv_num_right_switch:
            case R.id.tv_menu_left_switch:
                showPanel(tvNormalLl);
                break;
            case R.id.tv_normal_right_switch:
            case R.id.tv_num_left_switch:
                showPanel(tvMenuLl);
                break;
            case R.id.tv_normal_left_switch:
            case R.id.tv_menu_right_switch:
                showPanel(tvNumLl);
                break;
            default:
                break;
        }
    }

    /**
     * Only the chosen panel stays visible; the others are GONE, so they take no space. An unknown
     * view hides all three.
     */
    private void showPanel(View panel) {
        tvNormalLl.setVisibility(panel == tvNormalLl ? View.VISIBLE : View.GONE);
        tvMenuLl.setVisibility(panel == tvMenuLl ? View.VISIBLE : View.GONE);
        tvNumLl.setVisibility(panel == tvNumLl ? View.VISIBLE : View.GONE);
    }

    /**
     * The handler returns true in both modes, so no click follows a long press. In scene mode a
     * long press does nothing. The tag must be a String, because it is cast directly.
     */
    @OnLongClick({R.id.yk_tv_1, R.id.yk_tv_2, R.id.yk_tv_3, R.id.yk_tv_4, R.id.yk_tv_5, R.id.yk_tv_6, R.id.yk_tv_7,
            R.id.yk_tv_8, R.id.yk_tv_9, R.id.yk_tv_10, R.id.yk_tv_11, R.id.yk_tv_12, R.id.yk_tv_13, R.id.yk_tv_14,
            R.id.yk_tv_15, R.id.yk_tv_16, R.id.yk_tv_17, R.id.yk_tv_18, R.id.yk_tv_19, R.id.yk_tv_20, R.id.yk_tv_21,
            R.id.yk_tv_22, R.id.yk_tv_23, R.id.yk_tv_24, R.id.yk_tv_25, R.id.yk_tv_27, R.id.yk_tv_28, R.id.yk_tv_29,
            R.id.yk_tv_30, R.id.yk_tv_31, R.id.yk_tv_32, R.id.yk_tv_33, R.id.yk_tv_34, R.id.yk_tv_35, R.id.yk_tv_36,
            R.id.yk_tv_37, R.id.yk_tv_38, R.id.yk_tv_39, R.id.yk_tv_40, R.id.yk_tv_41, R.id.yk_tv_42})
    boolean sayGetOffMe(View view) {
        if (!isAddScene) {
            // The key to learn is recorded on the device first, so showTipDialog receives the
            // device with that key already set.
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
            Log.e(TAG, "长按事件被触发" + view.getTag());
        }
        return true;
    }
}
