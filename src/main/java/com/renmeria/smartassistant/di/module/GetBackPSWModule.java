/*
 * Dagger module that only exposes the view given to its constructor as GetBackPSWContract.View,
 * since that contract declares no Model.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.GetBackPSWContract;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class GetBackPSWModule {
    private GetBackPSWContract.View view;

    public GetBackPSWModule(GetBackPSWContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public GetBackPSWContract.View provideGetBackPSWView() {
        return this.view;
    }
}
