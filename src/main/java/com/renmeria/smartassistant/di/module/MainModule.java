/*
 * Dagger module that provides only MainContract.View, returning the view passed to its
 * constructor.
 */
package com.renmeria.smartassistant.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.renmeria.smartassistant.mvp.contract.MainContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public MainContract.View provideMainView() {
        return this.view;
    }
}
