/*
 * Dagger component that injects DiyActivity from DiyModule and AppComponent's bindings, so its
 * scoped instances last as long as one built component.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.DiyModule;
import com.renmeria.smartassistant.mvp.ui.activity.DiyActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DiyModule.class)
public interface DiyComponent {
    void inject(DiyActivity activity);
}
