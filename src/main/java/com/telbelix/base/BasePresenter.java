/*
 * Stores the model and view passed to the constructor for presenter subclasses to use.
 */
package com.telbelix.base;

public class BasePresenter<M extends IModel, V extends IView> {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView){
        this.mModel = model;
        this.mRootView = rootView;
    }
}
