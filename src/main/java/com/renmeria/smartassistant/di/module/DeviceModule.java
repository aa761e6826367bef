/*
 * Dagger module that keeps the DeviceContract.View passed to its constructor and offers it to the
 * graph, along with DeviceModel bound as the DeviceContract.Model.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.DeviceContract;
import com.renmeria.smartassistant.mvp.model.DeviceModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceModule {
    private DeviceContract.View view;

    /**
     * 构建DeviceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DeviceModule(DeviceContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeviceContract.View provideDeviceView() {
        return this.view;
    }

    /**
     * DeviceModel comes in through its own injectable constructor and is returned as the interface
     * type, so consumers depend only on DeviceContract.Model.
     */
    @ActivityScope
    @Provides
    DeviceContract.Model provideDeviceModel(DeviceModel model) {
        return model;
    }
}
