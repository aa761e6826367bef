/*
 * Dagger component for GetBackPWActivity that combines GetBackPWModule's view binding with
 * AppComponent's bindings, keeping one view per built component instance.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.GetBackPWModule;
import com.renmeria.smartassistant.mvp.ui.activity.GetBackPWActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = GetBackPWModule.class, dependencies = AppComponent.class)
public interface GetBackPWComponent {
    void inject(GetBackPWActivity activity);
}
