/*
 * Dagger module for the DIY learning screen that exposes the view passed to its constructor as
 * DiyContract.View and binds DiyContract.Model to DiyModel, one of each per built component.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.DiyContract;
import com.renmeria.smartassistant.mvp.model.DiyModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DiyModule {
    private DiyContract.View view;

    public DiyModule(DiyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public DiyContract.View provideDiyView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public DiyContract.Model provideDiyModel(DiyModel model) {
        return model;
    }
}
