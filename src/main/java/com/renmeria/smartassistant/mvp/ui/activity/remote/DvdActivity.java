/*
 * Drives the DVD remote. sendOrder takes a key view and either returns that key as a scene command
 * or pushes the view into throttleFirstSubject. sendCommandThrottle sends the key's tag as the
 * command for the current device through RemoteControlBiz. The device is read from the intent in
 * getRemoteIdFromIntent, which must run before any send or long press, because both use it.
 * onViewClicked only switches panels or closes the screen, and long presses start learning a key
 * when not in scene mode.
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

import com.renmeria.newremotecodeconfig.DVDSequence;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

/**
 * DVD remote on three panels (normal, menu, number) switched left and right. Each key's tag is its
 * row in DVDSequence.
 */
public class DvdActivity extends RemoteBaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.tv_normal_ll)
    ConstraintLayout tvNormalLl;
    @BindView(R.id.tv_menu_ll)
    ConstraintLayout tvMenuLl;
    @BindView(R.id.tv_num_ll)
    ConstraintLayout tvNumLl;

    /**
     * Set only in getRemoteIdFromIntent; it is null until that runs.
     */
    private RemoteControl device;
    /**
     * True when the screen was opened to pick a command for a scene; it defaults to false when the
     * extra is absent.
     */
    private boolean isAddScene;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_dvd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText("影碟机");
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        if (isAddScene) {
            DVDSequence sequence = new DVDSequence();
            Intent intent = new Intent();
            // The key name is looked up in DVDSequence by the tag string; a view without a tag
            // yields the string "null" for both extras.
            intent.putExtra("keyName", sequence.getKey("" + view.getTag()));
            intent.putExtra("command", "" + view.getTag());
            // The result code itself is ADD_SCENE_COMMAND rather than RESULT_OK, so the caller
            // must test for that code before reading keyName and command.
            setResult(IntentKey.ADD_SCENE_COMMAND, intent);
            finish();
        } else {
            // Outside scene mode the view is not sent here but handed to throttleFirstSubject; the
            // actual sending is in sendCommandThrottle.
            throttleFirstSubject.onNext(view);
        }
    }

    @Override
    protected void sendCommandThrottle(View view) {
        // Both the device id and the tag are passed as strings, and device must already have been
        // set by getRemoteIdFromIntent.
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()), "" + view.getTag(), this);
    }

    @Override
    protected int getRemoteIdFromIntent() {
        // The starting intent must carry a RemoteControl under "remoteControlId"; the cast and the
        // getId call below depend on it.
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }

    @OnClick({R.id.tv_normal_left_switch, R.id.tv_normal_right_switch, R.id.tv_menu_left_switch,
            R.id.tv_menu_right_switch, R.id.tv_num_left_switch, R.id.tv_num_right_switch, R.id.title_left_ll})
    public void onViewClicked(View view) {
        // The switch arrows form a cycle. Right goes from normal to menu to number and back to
        // normal, and left goes the other way; for example, the normal panel's left arrow shows
        // the number panel.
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

    private void showPanel(View panel) {
        // After each call exactly one panel is VISIBLE and the other two are GONE, so the hidden
        // panels take no layout space.
        tvNormalLl.setVisibility(panel == tvNormalLl ? View.VISIBLE : View.GONE);
        tvMenuLl.setVisibility(panel == tvMenuLl ? View.VISIBLE : View.GONE);
        tvNumLl.setVisibility(panel == tvNumLl ? View.VISIBLE : View.GONE);
    }

    @OnLongClick({R.id.yk_dvd_1, R.id.yk_dvd_2, R.id.yk_dvd_3, R.id.yk_dvd_4, R.id.yk_dvd_5, R.id.yk_dvd_6,
            R.id.yk_dvd_7, R.id.yk_dvd_8, R.id.yk_dvd_9, R.id.yk_dvd_10, R.id.yk_dvd_12, R.id.yk_dvd_13,
            R.id.yk_dvd_14, R.id.yk_dvd_15, R.id.yk_dvd_16, R.id.yk_dvd_17, R.id.yk_dvd_18, R.id.yk_dvd_19,
            R.id.yk_dvd_20, R.id.yk_dvd_21, R.id.yk_dvd_22, R.id.yk_dvd_23, R.id.yk_dvd_24, R.id.yk_dvd_25,
            R.id.yk_dvd_26, R.id.yk_dvd_27, R.id.yk_dvd_28, R.id.yk_dvd_29, R.id.yk_dvd_30, R.id.yk_dvd_31,
            R.id.yk_dvd_32, R.id.yk_dvd_33, R.id.yk_dvd_34, R.id.yk_dvd_35, R.id.yk_dvd_36, R.id.yk_dvd_37,
            R.id.yk_dvd_38, R.id.yk_dvd_39, R.id.yk_dvd_40})
    boolean sayGetOffMe(View view) {
        // In scene mode a long press does nothing more. Otherwise the pressed key's tag becomes
        // the key to learn, and the tip dialog is shown for the device.
        if (!isAddScene) {
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
            Log.e(TAG, "长按事件被触发" + view.getTag());
        }
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        return true;
    }
}
