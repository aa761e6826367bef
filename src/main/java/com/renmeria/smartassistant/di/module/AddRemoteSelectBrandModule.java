/*
 * Dagger module that hands the screen's own view to the graph and binds the Model interface to
 * AddRemoteSelectBrandModel, which Dagger supplies as the provider's parameter.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.AddRemoteSelectBrandContract;
import com.renmeria.smartassistant.mvp.model.AddRemoteSelectBrandModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AddRemoteSelectBrandModule {
    private AddRemoteSelectBrandContract.View view;

    public AddRemoteSelectBrandModule(AddRemoteSelectBrandContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public AddRemoteSelectBrandContract.View provideAddRemoteSelectBrandView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public AddRemoteSelectBrandContract.Model provideAddRemoteSelectBrandModel(AddRemoteSelectBrandModel model) {
        return model;
    }
}
