/*
 * A set-top-box remote screen that either sends a key command to a stored remote control or, when
 * opened with isAddScene, returns that key to the caller as a scene command. Key views carry their
 * command in their tag, which sendOrder reads. getRemoteIdFromIntent loads the RemoteControl that
 * sendCommandThrottle and sayGetOffMe later use, so it has to run before either of them.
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
import com.renmeria.newremotecodeconfig.StbSequence;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

public class TvBoxActivity extends RemoteBaseActivity {


    private boolean isAddScene;

    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_tv_box;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText(R.string.iptv_title);
        // A missing extra means normal remote mode; only an explicit true switches sendOrder and
        // sayGetOffMe into scene mode.
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }
    @OnClick({R.id.title_left_ll,  R.id.title_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            // title_right_iv is bound to this handler but matches no case, so tapping it does
            // nothing.
            default:
                break;
        }
    }
    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        // In scene mode the tag is turned into text with "" + tag, so a null tag becomes "null".
        // That text is returned both as is and as the name StbSequence gives it. The activity then
        // closes without sending anything to the device.
        if (isAddScene){
            StbSequence sequence = new StbSequence();
            Intent intent=new Intent();
            intent.putExtra("keyName",sequence.getKey(""+view.getTag()));
            intent.putExtra("command",""+view.getTag());
            setResult(IntentKey.ADD_SCENE_COMMAND,intent);
            finish();
        }else{
            // Outside scene mode the view goes to throttleFirstSubject rather than straight to
            // sendCommandThrottle.
            throttleFirstSubject.onNext(view);
        }
    }
    @Override
    protected void sendCommandThrottle(View view) {
        RemoteControlBiz.sendOrder(this,String.valueOf(device.getId()),""+view.getTag(),this);
    }

    private RemoteControl device;

    @Override
    protected int getRemoteIdFromIntent() {
        // The intent must carry a RemoteControl under "remoteControlId"; if that extra is absent
        // the cast yields null and getId throws NullPointerException.
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }

    @OnLongClick({R.id.say_get_off_me_tv_cn, R.id.say_get_off_me_tv_tc, R.id.say_get_off_me_tv_eng, R.id.say_get_off_me_tv_jpn, R.id.say_get_off_me_tv_kor, R.id.say_get_off_me_tv_rus, R.id.say_get_off_me_tv_esp, R.id.say_get_off_me_tv_ger, R.id.say_get_off_me_tv_fra, R.id.say_get_off_me_tv_back, R.id.say_get_off_me_tv_info})
    boolean sayGetOffMe(View view) {
        if (!isAddScene){
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
            Log.e(TAG, "长按事件被触发" + view.getTag());
        }
        // Always returns true, so the long press is consumed even in scene mode, where nothing
        // else happens.
        return true;
    }
}
