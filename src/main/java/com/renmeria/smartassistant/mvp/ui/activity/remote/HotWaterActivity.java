/*
 * Runs the hot-water remote screen. A key tap either returns the key's command to the caller as a
 * scene step or is handed on to be sent to the device, and a long press starts learning that key.
 * The mode is fixed once in initData from the isAddScene extra, which defaults to false. The
 * RemoteControl in device is assigned only by getRemoteIdFromIntent, so sending and learning
 * depend on that having run first.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.renmeria.newremotecodeconfig.HotWaterSequence;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

public class HotWaterActivity extends RemoteBaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;

    private RemoteControl device;
    private boolean isAddScene;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_hot_water_with_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText(R.string.remote_hot_water_title);
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    /**
     * Each key's tag is its command string, and ""+ turns a null tag into the text "null" rather
     * than failing. In scene mode the result carries keyName, looked up by HotWaterSequence from
     * that string, and command. It is returned under result code ADD_SCENE_COMMAND, and then the
     * screen closes.
     */
    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        if (isAddScene){
            HotWaterSequence sequence = new HotWaterSequence();
            Intent intent = new Intent();
            intent.putExtra("keyName", sequence.getKey(""+view.getTag()));
            intent.putExtra("command", ""+view.getTag());
            setResult(IntentKey.ADD_SCENE_COMMAND, intent);
            finish();
        } else {
            // Outside scene mode, the view goes to the inherited throttleFirstSubject rather than
            // straight to the device. sendCommandThrottle below is the override that sends a
            // view's tag to the device.
            throttleFirstSubject.onNext(view);
        }
    }

    @Override
    protected void sendCommandThrottle(View view) {
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()), "" + view.getTag(), HotWaterActivity.this);
    }

    @Override
    protected int getRemoteIdFromIntent() {
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }


    @OnClick({R.id.title_left_ll, R.id.title_middle_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.title_middle_tv:
                break;

            default:
                break;
        }
    }

    /**
     * Returns true in both modes, so every long press is consumed, but learning starts only
     * outside scene mode. The cast requires each listed view's tag to be a String or null.
     */
    @OnLongClick({R.id.yk_hot_water_1, R.id.yk_hot_water_4,R.id.yk_hot_water_2, R.id.yk_hot_water_5,
            R.id.yk_hot_water_3, R.id.yk_hot_water_6, R.id.yk_hot_water_7,R.id.yk_hot_water_8,R.id.yk_hot_water_9})
    boolean sayGetOffMe(View view) {
        if (!isAddScene){
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
            Log.e(TAG,"长按事件被触发"+view.getTag());
        }
        return true;
    }


}
