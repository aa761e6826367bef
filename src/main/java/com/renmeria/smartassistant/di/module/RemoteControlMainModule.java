/*
 * Dagger module that supplies the remote-control main screen as RemoteControlMainContract.View;
 * the contract has no Model, so none is bound.
 */
package com.renmeria.smartassistant.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.renmeria.smartassistant.mvp.contract.RemoteControlMainContract;

import dagger.Module;
import dagger.Provides;

@Module
public class RemoteControlMainModule {
    private RemoteControlMainContract.View view;

    public RemoteControlMainModule(RemoteControlMainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public RemoteControlMainContract.View provideRemoteControlMainView() {
        return this.view;
    }
}
