/*
 * Dagger module shared by the register and main-gate screens: each passes itself as
 * RegisterContract.View, and RegisterContract.Model resolves to RegisterModel, one instance per
 * built component.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.RegisterContract;
import com.renmeria.smartassistant.mvp.model.RegisterModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {
    private RegisterContract.View view;

    public RegisterModule(RegisterContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public RegisterContract.View provideRegisterView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public RegisterContract.Model provideRegisterModel(RegisterModel model) {
        return model;
    }
}
