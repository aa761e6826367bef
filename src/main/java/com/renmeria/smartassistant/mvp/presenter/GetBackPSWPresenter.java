/*
 * Modelless presenter for the password recovery screens; the base presenter gets null and the
 * error handler is kept in a public field for the view's permission requests.
 */
package com.renmeria.smartassistant.mvp.presenter;

import com.renmeria.smartassistant.mvp.contract.GetBackPSWContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The screens send their requests themselves; this presenter has no model and hands out the
 * error handler for permission requests.
 */
@ActivityScope
public class GetBackPSWPresenter extends BasePresenter<IModel, GetBackPSWContract.View> {
    /**
     * Public so the screens can read it directly; it is set once in the constructor.
     */
    public RxErrorHandler mErrorHandler;

    @Inject
    public GetBackPSWPresenter(GetBackPSWContract.View rootView, RxErrorHandler handler) {
        super(null, rootView);
        this.mErrorHandler = handler;
    }
}
