/*
 * Forwards login to the model and runs the version check. The server's reply stores the download
 * link globally and tells the view when the server version is higher than the installed version
 * code. Loading is shown before the request and hidden in both outcomes while the view is still
 * attached, and the injected helpers are released in onDestroy.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.LoginContract;
import com.renmeria.smartassistant.utils.APKVersionCodeUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import et.song.utils.ToastUtill;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Logs the user in and checks the server for a newer app version.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, RxErrorHandler handler,
                          Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then the helper references are nulled; the getVersion callbacks
        // check mRootView before touching the view.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void login(String user, String psw, LoginCallback callback) {
        // The callback is passed through untouched, so the caller sees the model's outcome
        // directly.
        mModel.login(user, psw, callback);
    }

    /**
     * 获取版本信息
     */
    public void getVersion() {
        mRootView.showLoading();
        mModel.GetVersion(new RxJavaObserver<WrapperRspEntity<VersionInfo>>() {
            @Override
            public void onNext(WrapperRspEntity<VersionInfo> rsp) {
                // The reply can arrive after the screen is gone; the null check then skips all
                // work, including the toast.
                if (mRootView != null) {
                    mRootView.hideLoading();
                    // Status 1 with data counts as success; any other status or a missing payload
                    // gives the failure toast.
                    if (1 == rsp.getStatus() && rsp.getData() != null) {
                        // The link is stored even when no update is needed, so AboutActivity's
                        // download always reads the latest value.
                        NetGlobal.DOWN_URL = rsp.getData().getDown();
                        // Plain integer comparison: server version 12 against installed 11 calls
                        // updateVersion, while 11 against 11 does not.
                        if (rsp.getData().getVersion() > APKVersionCodeUtils.getVersionCode(mApplication)) {
                            mRootView.updateVersion();
                        }
                    } else {
                        ToastUtill.showToast(mApplication, "获取版本号失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mRootView != null) {
                    // The base observer's error handling only runs while the view is attached.
                    super.onError(e);
                    mRootView.hideLoading();
                }
            }
        });
    }
}
