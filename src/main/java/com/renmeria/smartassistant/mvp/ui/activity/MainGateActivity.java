/*
 * Serves as a hub screen whose taps open ConnectDeviceActivity, ActivityMain, ScenceActivity,
 * SpeechActivity or MyActivity. On start it syncs the room list and, only after that succeeds, the
 * device list, showing a loading state that each outcome hides again. Every entry except
 * MyActivity first asks for the permissions it needs and starts its screen only from the grant
 * callback. The activity field, set in initData, is the Context used inside those callbacks.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.AreaBiz;
import com.renmeria.smartassistant.app.biz.XEDeviceBiz;
import com.renmeria.smartassistant.di.component.DaggerRegisterComponent;
import com.renmeria.smartassistant.di.module.RegisterModule;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.di.module.entity.XEDeviceListRsp;
import com.renmeria.smartassistant.mvp.callbacks.GetAreaListCallback;
import com.renmeria.smartassistant.mvp.contract.RegisterContract;
import com.renmeria.smartassistant.mvp.presenter.RegisterPresenter;
import com.renmeria.smartassistant.utils.PermissionUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import et.song.remotestar.ActivityMain;
import et.song.remotestar.ScenceActivity;

import java.util.List;

public class MainGateActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View,View.OnClickListener {
    /**
     * Always the same object as this, kept for use as a Context inside anonymous callbacks; it
     * stays null until initData runs.
     */
    private MainGateActivity activity;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Reuses the register component and module, so the presenter here is a RegisterPresenter;
        // its getPermission and mErrorHandler drive the permission requests below.
        DaggerRegisterComponent
                .builder()
                .appComponent(appComponent)
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public PermissionUtils.Permission getPermissions() {
        return permission;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_gate;
    }

    /**
     * Created in initData, so getPermissions returns null until then.
     */
    private PermissionUtils.Permission permission;

    @Override
    public void initData(Bundle savedInstanceState) {

        permission = new PermissionUtils.Permission(this);
        findViewById(R.id.text_dev_list).setOnClickListener(this);
        findViewById(R.id.text_my).setOnClickListener(this);
        findViewById(R.id.text_dev).setOnClickListener(this);
        findViewById(R.id.text_scene).setOnClickListener(this);
        findViewById(R.id.text_voice).setOnClickListener(this);
        activity = this;
        // Loading is shown once and each path below hides it: room failure, device success and
        // device failure.
        bsShowLoading();
        // 先同步房间列表，成功后再同步小二设备列表
        AreaBiz.getAreaList(activity,true, new GetAreaListCallback() {
            @Override
            public void onSuccess(List<AreaBean> data) {
                Log.i(TAG,"房间列表成功同步到本地");
                Log.i(TAG,"房间列表:========" + data);
                // The device sync starts only inside the room success callback, so a room failure
                // skips it.
                XEDeviceBiz.getAllXEDevice(MainGateActivity.this, new RxJavaObserver<WrapperRspEntity<XEDeviceListRsp>>() {
                    @Override
                    public void onNext(WrapperRspEntity<XEDeviceListRsp>  xeDeviceListRspWrapperRspEntity) {
                        bsHideLoading();
                        Log.i(TAG,"小二设备列表成功同步到本地");
                        // The device response is only logged; nothing else here reads it.
                        if (xeDeviceListRspWrapperRspEntity != null) {
                            Log.i(TAG, "小二设备列表：=======" + xeDeviceListRspWrapperRspEntity.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i(TAG,"小二设备列表同步到本地失败:============" + t.getMessage());
                        bsHideLoading();
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                Log.i(TAG,"房间列表同步到本地失败:============" + t.getMessage());
                bsHideLoading();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }


    /**
     * text_dev_list goes to PermissionUtils directly with a new Permission and the presenter's
     * mErrorHandler, asking for coarse and fine location. The next three ids go through the
     * presenter's getPermission, and text_my opens MyActivity without any request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_dev_list:
                PermissionUtils.requestPermission(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(activity, ConnectDeviceActivity.class);
                        startActivity(intent);
                    }
                },new PermissionUtils.Permission(this),mPresenter.mErrorHandler,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.text_dev:
                skipToMain();
                break;
            case R.id.text_scene:
                skipToScene();
                break;
            case R.id.text_voice:
                skipToSpeech();
                break;
            case R.id.text_my:
                startActivity(new Intent(activity,MyActivity.class));
                break;
        }
    }



    /**
     * Needs both storage permissions, and the screen opens only in the success callback, so a
     * refusal leaves the user here.
     */
    private void skipToScene() {
        mPresenter.getPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                startActivity(new Intent(activity, ScenceActivity.class));
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void skipToMain(){
        mPresenter.getPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                Log.e("log","点击了智能设备");
                startActivity(new Intent(activity, ActivityMain.class));
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for four permissions together, storage read and write, phone state and audio recording;
     * SpeechActivity opens only once the callback reports success.
     */
    private void skipToSpeech() {
        mPresenter.getPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                startActivity(new Intent(activity, et.song.speech.SpeechActivity.class));
            }
        },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }


}
