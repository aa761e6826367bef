/*
 * Dagger component for both RegisterActivity and MainGateActivity; each builds its own instance
 * with a RegisterModule wrapping that screen, and gets RegisterModel plus AppComponent's shared
 * bindings.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.RegisterModule;
import com.renmeria.smartassistant.mvp.ui.activity.MainGateActivity;
import com.renmeria.smartassistant.mvp.ui.activity.RegisterActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = RegisterModule.class)
public interface RegisterComponent {
    void inject(RegisterActivity activity);

    void inject(MainGateActivity activity);
}
