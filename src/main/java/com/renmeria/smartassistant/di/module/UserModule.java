package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.UserContract;
import com.renmeria.smartassistant.mvp.model.UserModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for the user tab and the about screen that exposes the view passed in as
 * UserContract.View and binds UserContract.Model to UserModel, scoped per component.
 */
@Module
public class UserModule {
    private UserContract.View view;

    public UserModule(UserContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public UserContract.View provideUserView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public UserContract.Model provideUserModel(UserModel model) {
        return model;
    }
}
