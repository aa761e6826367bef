/*
 * Presenter for the device tab that holds the injected model, view and app-wide helpers without
 * sending any requests itself. The helpers are kept only for the presenter's lifetime and dropped
 * in onDestroy.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.renmeria.smartassistant.mvp.contract.DeviceContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the device tab.
 */
@ActivityScope
public class DevicePresenter extends BasePresenter<DeviceContract.Model, DeviceContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Dagger injects all six arguments at activity scope.
     */
    @Inject
    public DevicePresenter(DeviceContract.Model model, DeviceContract.View rootView, RxErrorHandler handler,
                           Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the references are nulled so the destroyed presenter
        // no longer holds the Application or the other shared objects.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
