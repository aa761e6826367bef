/*
 * Dagger activity-scoped component that combines GetBackPSWModule with AppComponent. It serves two
 * screens through one inject overload per activity class, so both screens draw on the same module
 * bindings.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.GetBackPSWModule;
import com.renmeria.smartassistant.mvp.ui.activity.ConnectDeviceActivity;
import com.renmeria.smartassistant.mvp.ui.activity.GetBackPSWActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = GetBackPSWModule.class , dependencies = AppComponent.class)
public interface GetBackPSWComponent {

    /**
     * ConnectDeviceActivity uses this password-recovery graph rather than a component of its own.
     */
    void inject(ConnectDeviceActivity activity);
    void inject(GetBackPSWActivity activity);
}
