/*
 * Presenter for the main remote control screen that only attaches the view; the model is null, so
 * it makes no requests.
 */
package com.renmeria.smartassistant.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.renmeria.smartassistant.mvp.contract.RemoteControlMainContract;

import javax.inject.Inject;

@ActivityScope
public class RemoteControlMainPresenter extends BasePresenter<IModel, RemoteControlMainContract.View> {

    /**
     * Dagger injects the view at activity scope.
     */
    @Inject
    public RemoteControlMainPresenter(RemoteControlMainContract.View rootView) {
        super(null, rootView);
    }
}
