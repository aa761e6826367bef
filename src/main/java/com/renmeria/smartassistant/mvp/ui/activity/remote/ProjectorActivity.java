/*
 * Runs the projector remote screen in the same two modes as the hot-water screen. In scene mode, a
 * key tap returns its command and its ProjectorSequence key name to the caller. Otherwise taps go
 * to the inherited throttleFirstSubject, and sendCommandThrottle sends tags to the device loaded
 * by getRemoteIdFromIntent. A number panel in numberRoot is shown and hidden from onViewClicked,
 * and long presses on the listed ids start learning a key.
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
import com.renmeria.newremotecodeconfig.ProjectorSequence;
import com.renmeria.smartassistant.utils.AnimatorUtil;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

public class ProjectorActivity extends RemoteBaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    /**
     * Number panel toggled by tv_123 and iv_main; nothing else in this class changes its
     * visibility.
     */
    @BindView(R.id.xr_fragment_pjt_number)
    View numberRoot;

    private RemoteControl device;
    private boolean isAddScene;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_projector_with_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText(R.string.remote_projector_title);
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    /**
     * The tag string is both the command sent and the lookup for keyName, and a null tag becomes
     * "null".
     */
    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        if (isAddScene){
            ProjectorSequence sequence = new ProjectorSequence();
            Intent intent = new Intent();
            intent.putExtra("keyName", sequence.getKey(""+view.getTag()));
            intent.putExtra("command", ""+view.getTag());
            setResult(IntentKey.ADD_SCENE_COMMAND, intent);
            finish();
        } else {
            throttleFirstSubject.onNext(view);
        }
    }

    @Override
    protected void sendCommandThrottle(View view) {
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()), "" + view.getTag(), ProjectorActivity.this);
    }

    @Override
    protected int getRemoteIdFromIntent() {
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }


    @OnClick({R.id.title_left_ll, R.id.title_middle_tv, R.id.tv_123, R.id.iv_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.title_middle_tv:
                break;
            // The panel is made VISIBLE before slideUp, since a GONE view takes no space in the
            // layout and would not show the slide.
            case R.id.tv_123:
                numberRoot.setVisibility(View.VISIBLE);
                AnimatorUtil.slideUp(numberRoot);
                break;
            case R.id.iv_main:
                numberRoot.setVisibility(View.GONE);
                AnimatorUtil.slideDown(numberRoot);
                break;
            default:
                break;
        }
    }

    /**
     * The 25 ids are written as plain integer literals rather than R.id names, so they must equal
     * the layout's ids exactly. A key whose id is not listed gets no long-press handler.
     */
    @OnLongClick({2131755687, 2131755690, 2131755691, 2131755693, 2131755694, 2131755695, 2131755696, 2131755697,
            2131755698, 2131755699, 2131755797, 2131755798, 2131755700, 2131755701, 2131755702, 2131755703,
            2131755704, 2131755705, 2131755706, 2131755707, 2131755708, 2131755710, 2131755711, 2131755709,
            2131755689})
    boolean sayGetOffMe(View view) {
        // Learning is skipped in scene mode, yet true is still returned, so a long press never
        // falls through to a tap.
        if (!isAddScene){
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
            Log.e(TAG,"长按事件被触发"+view.getTag());
        }
        return true;
    }


}
