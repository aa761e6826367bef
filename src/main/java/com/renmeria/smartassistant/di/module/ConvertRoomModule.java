/*
 * Dagger module supplying only the room picker's view; ConvertRoomContract declares no Model, so
 * this module binds none.
 */
package com.renmeria.smartassistant.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.renmeria.smartassistant.mvp.contract.ConvertRoomContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ConvertRoomModule {
    private ConvertRoomContract.View view;

    public ConvertRoomModule(ConvertRoomContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public ConvertRoomContract.View provideConvertRoomView() {
        return this.view;
    }
}
