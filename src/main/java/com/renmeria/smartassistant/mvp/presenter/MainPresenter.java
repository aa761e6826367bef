/*
 * Modelless presenter for the main screen; it keeps the injected error handler in a public field
 * so the screen can pass it to permission requests.
 */
package com.renmeria.smartassistant.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.renmeria.smartassistant.mvp.contract.MainContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hands its screen the app's error handler, which permission requests take.
 */
@ActivityScope
public class MainPresenter extends BasePresenter<IModel, MainContract.View> {
    public RxErrorHandler mErrorHandler;

    @Inject
    public MainPresenter(MainContract.View rootView, RxErrorHandler handler) {
        // The model is null, so mModel is never set here.
        super(null, rootView);
        this.mErrorHandler = handler;
    }
}
