/*
 * Dagger module whose single provider returns the constructor's view as GetBackPWContract.View; no
 * Model is bound, matching the contract.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.GetBackPWContract;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class GetBackPWModule {
    private GetBackPWContract.View view;

    public GetBackPWModule(GetBackPWContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public GetBackPWContract.View provideGetBackPWView() {
        return this.view;
    }
}
