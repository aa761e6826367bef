/*
 * Presenter that only attaches the view to the base presenter; with a null model, nothing here may
 * call mModel.
 */
package com.renmeria.smartassistant.mvp.presenter;

import com.renmeria.smartassistant.mvp.contract.GetBackPWContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import javax.inject.Inject;

/**
 * The screen sends its requests itself; this presenter has no model.
 */
@ActivityScope
public class GetBackPWPresenter extends BasePresenter<IModel, GetBackPWContract.View> {

    /**
     * Dagger injects the view alone.
     */
    @Inject
    public GetBackPWPresenter(GetBackPWContract.View rootView) {
        super(null, rootView);
    }
}
