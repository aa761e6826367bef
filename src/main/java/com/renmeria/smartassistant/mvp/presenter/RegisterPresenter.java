/*
 * Thin pass-through from the registration screen to its model: each request method hands the
 * caller's observer or callback to the model, so results and errors go straight back to the view.
 * Permission requests combine the view's permission helper with the injected error handler.
 */
package com.renmeria.smartassistant.mvp.presenter;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.di.module.entity.RegisterReq;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.RegisterContract;
import com.renmeria.smartassistant.utils.PermissionUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Registration requests and runtime permissions; the view's observers get the answers.
 */
@ActivityScope
public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    public RxErrorHandler mErrorHandler;

    @Inject
    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    public void getPermission(PermissionUtils.PermissionCallback callback, String... permissions) {
        // The permission names are forwarded as given; PermissionUtils reports the outcome to the
        // callback.
        PermissionUtils.requestPermission(callback, mRootView.getPermissions(), mErrorHandler, permissions);
    }

    public void requestRegisterIdentityCode(String phone, RxJavaObserver<WrapperRspEntity<Object>> observer) {
        mModel.requestRegisterIdentityCode(phone, observer);
    }

    public void registerUser(RegisterReq req, RxJavaObserver<WrapperRspEntity<Object>> observer) {
        mModel.registerUser(req, observer);
    }

    /**
     * The image travels as a base64 string, and the observer's reply type must match what the
     * model declares for this call.
     */
    public void uploadHeadPic(String imgbase64, RxJavaObserver<WrapperRspEntity<VersionInfo>> observer) {
        mModel.uploadHeadPic(imgbase64, observer);
    }

    /**
     * Login after registration uses the same model call and callback shape as LoginPresenter.
     */
    public void login(String user, String psw, LoginCallback callback) {
        mModel.login(user, psw, callback);
    }
}
