/*
 * Shows an air purifier remote whose buttons carry their command in the view tag. A tap either
 * returns that command and its key name to the caller when the screen was opened for a scene, or
 * pushes the view into the base class's throttleFirstSubject, with sending done in
 * sendCommandThrottle. A long press on one of the nine keys marks it as the key to learn on the
 * device and opens the base class's tip dialog.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.renmeria.smartassistant.di.module.entity.RemoteKeyDetailResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.newremotecodeconfig.AirCleanSequence;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

public class AirClearActivity extends RemoteBaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;

    /**
     * Assigned only in getRemoteIdFromIntent, so sendCommandThrottle and the long-press handler
     * depend on that having run.
     */
    private RemoteControl device;
    private boolean isAddScene;
    private RemoteKeyDetailResultBean remoteKeyDetailResultBean;
    private String currentlearnKey = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_air_clear;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText("空气净化器");
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
    }

    /**
     * Besides returning the id to the base class, this is where device is stored.
     */
    @Override
    protected int getRemoteIdFromIntent() {
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }

    /**
     * Shows loading, fetches the remote's key details and keeps them when status is 1, otherwise
     * toasts the server message; when mPresenter is null the callbacks skip all UI work, including
     * hiding the loading view.
     */
    private void getDetailMsg() {
        bsShowLoading();
        getRemoteDetail(String.valueOf(device.getId()), new RxJavaObserver<WrapperRspEntity<RemoteKeyDetailResultBean>>() {
            @Override
            public void onNext(WrapperRspEntity<RemoteKeyDetailResultBean> rspEntity) {
                if (mPresenter != null) {
                    bsHideLoading();
                    if (rspEntity.getStatus() == 1) {
                        remoteKeyDetailResultBean = rspEntity.getData();
                    } else {
                        ToastUtill.showToast(AirClearActivity.this, rspEntity.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mPresenter != null) {
                    bsHideLoading();
                    ToastUtill.showToast(AirClearActivity.this, "网络错误");
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }


    /*遥控器的功能按钮  非长按*/
    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        if (isAddScene) {
            // In scene mode nothing is sent: the tag is the command, and AirCleanSequence maps it
            // to the key name returned with it.
            AirCleanSequence sequence = new AirCleanSequence();
            Intent intent = new Intent();
            String key = "" + view.getTag();
            intent.putExtra("keyName", sequence.getKey(key));
            intent.putExtra("command", key);
            setResult(IntentKey.ADD_SCENE_COMMAND, intent);
            finish();
        } else {
            // Outside scene mode the view goes to the base class's subject rather than being sent
            // here; the send itself happens in sendCommandThrottle.
            throttleFirstSubject.onNext(view);
        }
    }

    @Override
    protected void sendCommandThrottle(View view) {
        // The tag set on the pressed button is sent as the command string.
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()), view.getTag() + "", this);
    }

    @OnClick({R.id.title_left_ll, R.id.title_middle_tv})
    public void onViewClicked(View view) {
        // Only the back area has an action; a title click reaches the default branch and does
        // nothing.
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            default:
                break;
        }
    }

    @OnLongClick({R.id.yk_air_clear_1, R.id.yk_air_clear_2, R.id.yk_air_clear_3, R.id.yk_air_clear_4,
            R.id.yk_air_clear_5, R.id.yk_air_clear_6, R.id.yk_air_clear_7, R.id.yk_air_clear_8, R.id.yk_air_clear_9})
    boolean sayGetOffMe(View view) {
        // Long presses do nothing in scene mode, yet returning true still consumes them so no
        // click follows.
        if (!isAddScene) {
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
        }
        return true;
    }

}
