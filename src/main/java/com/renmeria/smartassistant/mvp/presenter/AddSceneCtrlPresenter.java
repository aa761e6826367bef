/*
 * Presenter for the scene control editor that only binds the injected model and view through the
 * base presenter; it adds no requests or state of its own.
 */
package com.renmeria.smartassistant.mvp.presenter;

import com.renmeria.smartassistant.mvp.contract.AddSceneCtrlContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * The control editor works on its own screen only, so its presenter holds no requests.
 */
@ActivityScope
public class AddSceneCtrlPresenter extends BasePresenter<AddSceneCtrlContract.Model, AddSceneCtrlContract.View> {

    /**
     * Dagger supplies both objects at activity scope.
     */
    @Inject
    public AddSceneCtrlPresenter(AddSceneCtrlContract.Model model, AddSceneCtrlContract.View rootView) {
        super(model, rootView);
    }
}
