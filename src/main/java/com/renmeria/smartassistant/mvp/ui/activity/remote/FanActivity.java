/*
 * Shows a fan remote screen and turns key presses into either a sent command or a scene entry.
 * initData reads an isAddScene flag from the launching intent. sendOrder then either returns the
 * key's tag and key name to the caller and finishes, or passes the view to the inherited
 * throttleFirstSubject. sendCommandThrottle sends a view's tag for the device read in
 * getRemoteIdFromIntent. Long presses open key learning for that device, but only outside scene
 * mode.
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
import com.renmeria.newremotecodeconfig.FansSequence;
import com.renmeria.smartassistant.utils.AnimatorUtil;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

public class FanActivity extends RemoteBaseActivity {

    private boolean isAddScene;
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;

    /**
     * Assigned only in getRemoteIdFromIntent; sendCommandThrottle and sayGetOffMe dereference it,
     * so that method must run before either of them.
     */
    private RemoteControl device;
    @BindView(R.id.fans_number_root)
    View fansNumberRoot;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_fans_with_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText(R.string.remote_fans_title);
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

        // In scene mode nothing is sent: the result goes back with ADD_SCENE_COMMAND as the result
        // code, and the activity closes.
        if (isAddScene) {
            FansSequence sequence = new FansSequence();
            Intent intent = new Intent();
            // The tag becomes a string by concatenation, so a view without a tag yields "null" as
            // both the command and the lookup key.
            intent.putExtra("keyName", sequence.getKey(view.getTag() + ""));
            intent.putExtra("command", view.getTag() + "");
            setResult(IntentKey.ADD_SCENE_COMMAND, intent);
            finish();
        } else {
            throttleFirstSubject.onNext(view);
        }
    }

    @Override
    protected void sendCommandThrottle(View view) {
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()), "" + view.getTag(), this);
    }

    @Override
    protected int getRemoteIdFromIntent() {
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }

    @OnClick({R.id.title_left_ll, 2131755398, R.id.fans_number_show_main, R.id.tv_123})
    public void onViewClicked(View view) {
        // Only three ids have cases; a click on any other bound id, including the numeric one in
        // the annotation, falls to default and does nothing.
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.tv_123:
                // Made visible before sliding up, so the panel appears even if it started hidden.
                fansNumberRoot.setVisibility(View.VISIBLE);
                AnimatorUtil.slideUp(fansNumberRoot);
                break;
            case R.id.fans_number_show_main:
                AnimatorUtil.slideDown(fansNumberRoot);
                break;
            default:
                break;
        }
    }

    @OnLongClick({R.id.fans_on, R.id.fans_con_off, R.id.fans_standby, R.id.fans_con_1, R.id.fans_con_2, R.id.fans_con_fengxiang, R.id.fans_con_fengliang_jian, R.id.fans_con_fengliang_jia, R.id.yk_fans_029, R.id.yk_fans_030, R.id.yk_fans_031, R.id.yk_fans_032, R.id.yk_fans_033, R.id.yk_fans_034, R.id.yk_fans_035, R.id.yk_fans_036, R.id.yk_fans_037, R.id.yk_fans_038, R.id.yk_fans_039, R.id.yk_fans_040})
    boolean sayGetOffMe(View view) {
        // In scene mode the long press is ignored, but true is still returned, so the press is
        // consumed either way. The cast requires each bound view's tag to be a String.
        if (!isAddScene) {
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
            Log.e(TAG, "长按事件被触发" + view.getTag());
        }
        return true;
    }
}
