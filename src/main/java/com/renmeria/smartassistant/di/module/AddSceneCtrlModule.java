/*
 * Dagger module for the scene-control screen: the view given to the constructor is returned as
 * AddSceneCtrlContract.View, and AddSceneCtrlModel, built from an IRepositoryManager, serves as
 * the Model.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.AddSceneCtrlContract;
import com.renmeria.smartassistant.mvp.model.AddSceneCtrlModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AddSceneCtrlModule {
    private AddSceneCtrlContract.View view;

    /**
     * The view must be passed in before the component is built; the provider returns it unchanged.
     */
    public AddSceneCtrlModule(AddSceneCtrlContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public AddSceneCtrlContract.View provideAddSceneCtrlView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public AddSceneCtrlContract.Model provideAddSceneCtrlModel(AddSceneCtrlModel model) {
        return model;
    }
}
