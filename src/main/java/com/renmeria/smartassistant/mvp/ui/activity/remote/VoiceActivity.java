/*
 * Shows a title-bar screen of voice remote keys, which work in one of two modes chosen by the
 * isAddScene intent extra. In normal mode a tapped key passes through the inherited throttle
 * subject to be sent to the device, and a long press starts learning that key. In add-scene mode a
 * tap returns the key's name and command to the caller and closes the screen, and long presses do
 * nothing. The device comes from the intent and must be loaded before any key handler reads it.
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
import com.renmeria.newremotecodeconfig.VoiceSequence;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

public class VoiceActivity extends RemoteBaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    private boolean isAddScene;
    /**
     * Assigned only in getRemoteIdFromIntent; sayGetOffMe and sendCommandThrottle dereference it
     * without a null check.
     */
    private RemoteControl device;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_voice_with_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText(R.string.remote_voice_title);
        // A missing extra defaults to false, which selects normal send mode.
        isAddScene = getIntent().getBooleanExtra("isAddScene",false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    @OnClick({R.id.title_left_ll, R.id.title_middle_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.title_middle_tv:
                // Clicks on the title are accepted but lead to no action.
                break;
        }
    }

    public void sendOrder(View view){
        ToastUtill.shake(getApplicationContext());
        if (isAddScene){
            VoiceSequence sequence = new VoiceSequence();
            Intent i = new Intent();
            // The tag is turned into text by concatenation, so a key with no tag yields the text
            // null for both the key lookup and the command.
            i.putExtra("keyName",sequence.getKey(view.getTag()+""));
            i.putExtra("command",view.getTag()+"");
            // ADD_SCENE_COMMAND serves as the result code; the caller reads keyName and command
            // from the returned intent.
            setResult(IntentKey.ADD_SCENE_COMMAND,i);
            finish();
        }else{
            throttleFirstSubject.onNext(view);
        }
    }

    /**
     * @param view long-pressed key; starts learning that key unless a scene is being added
     */
    @OnLongClick({R.id.yk_voice_7,R.id.yk_voice_6,R.id.yk_voice_5,R.id.yk_voice_10,R.id.yk_voice_9,R.id.yk_voice_8,R.id.yk_voice_4,R.id.yk_voice_3,R.id.yk_voice_2,R.id.yk_voice_1})
    boolean sayGetOffMe(View view) {
        if(!isAddScene){
            device.setCurrentlearnKey((String)view.getTag());
            showTipDialog(device);
            Log.e(TAG, "长按事件被触发"+view.getTag());
        }
        // Returns true in both modes, so the long press is consumed and Android does not also
        // deliver a click for it.
        return true;
    }

    @Override
    protected void sendCommandThrottle(View v) {
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()),v.getTag()+"", this);
    }

    @Override
    protected int getRemoteIdFromIntent() {
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }
}
