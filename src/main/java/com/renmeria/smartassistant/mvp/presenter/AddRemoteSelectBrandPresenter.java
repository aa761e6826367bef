/*
 * Sends remote-control setup requests through the model and reacts to their results on the main
 * thread. Each public method takes an observable from the model and runs it on an IO thread, with
 * results observed on the main thread. It binds the work to the view's lifecycle so it stops with
 * the view, then subscribes a result handler and the shared error handler. A successful save is
 * reported both to the view and to EventBus listeners.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.AddRemoteSelectBrandContract;
import et.song.utils.ToastUtill;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@ActivityScope
public class AddRemoteSelectBrandPresenter extends BasePresenter<AddRemoteSelectBrandContract.Model, AddRemoteSelectBrandContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;

    @Inject
    public AddRemoteSelectBrandPresenter(AddRemoteSelectBrandContract.Model model, AddRemoteSelectBrandContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then drops the injected references so this presenter holds
     * none of them once its view is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }

    public void testPower(String deviceId, String testPowerCode) {
        mModel.testPower(deviceId, testPowerCode)
                .compose(RxGenericHelper.subIoObMain())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::onResult, this::onError);
    }

    /**
     * Passes all four arguments unchanged to the model in the same order, and shares onResult and
     * onError with testPower.
     */
    public void testRemoteKey(String key, String type, String model, String deviceId) {
        mModel.testRemoteKey(key, type, model, deviceId)
                .compose(RxGenericHelper.subIoObMain())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::onResult, this::onError);
    }

    /**
     * Saves the configured remote. Unlike the two test requests, its result goes to a dedicated
     * handler that talks to the view and to other listeners.
     */
    public void saveRemote(AddRemoteReqBean.DataBean dataBean) {
        mModel.saveRemote(dataBean)
                .compose(RxGenericHelper.subIoObMain())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::onSaveRemoteResult, this::onError);
    }

    //=================private=================

    private void onResult(WrapperRspEntity<Object> baseRsp) {
        if (1 == baseRsp.getStatus()) {
        }
    }

    /**
     * Status 1 means success: the view is told first, then the value 1 is posted on the default
     * EventBus under the tag "save_remote_successful". Any other status shows the server's message
     * as a toast.
     */
    private void onSaveRemoteResult(WrapperRspEntity<Object> baseRsp) {
        if (1 == baseRsp.getStatus()) {
            mRootView.onSaveRemoteSuccessful();
            EventBus.getDefault().post(1, "save_remote_successful");
        } else {
            ToastUtill.showToast(baseRsp.getMsg());
        }
    }

    /**
     * Failures from all three requests end here and only print the message to standard output, so
     * the view gets no callback.
     */
    private void onError(Throwable e) {
        System.out.println(e.getMessage());
    }
}
