/*
 * Dagger module for the scene list that exposes the fragment's view and binds SceneContract.Model
 * to SceneModel, which Dagger builds from an IRepositoryManager and the Application.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.SceneContract;
import com.renmeria.smartassistant.mvp.model.SceneModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SceneModule {
    private SceneContract.View view;

    public SceneModule(SceneContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public SceneContract.View provideSceneView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public SceneContract.Model provideSceneModel(SceneModel model) {
        return model;
    }
}
