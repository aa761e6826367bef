/*
 * Dagger module for the scene editor that exposes the view it was built with and binds
 * AddSceneContract.Model to AddSceneModel.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.AddSceneContract;
import com.renmeria.smartassistant.mvp.model.AddSceneModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AddSceneModule {
    private AddSceneContract.View view;

    public AddSceneModule(AddSceneContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public AddSceneContract.View provideAddSceneView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public AddSceneContract.Model provideAddSceneModel(AddSceneModel model) {
        return model;
    }
}
