/*
 * Dagger component under ActivityScope that combines AppComponent's bindings with DeviceModule and
 * fills the injectable fields of a DeviceFragment.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.DeviceModule;
import com.renmeria.smartassistant.mvp.ui.fragment.DeviceFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DeviceModule.class)
public interface DeviceComponent {
    void inject(DeviceFragment fragment);
}
