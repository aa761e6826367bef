// Stand-in for MVPArms' BasePresenter (library not served here): only the members this app calls.
package com.jess.arms.mvp;

/** Holds the model and the view; onDestroy destroys the model and drops both. */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mRootView = null;
    }
}
