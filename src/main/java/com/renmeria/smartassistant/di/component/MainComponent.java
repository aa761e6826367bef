/*
 * Dagger component that injects RoomActivity through MainModule, so the activity passed in must be
 * the one that module binds as MainContract.View.
 */
package com.renmeria.smartassistant.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.renmeria.smartassistant.di.module.MainModule;
import com.renmeria.smartassistant.mvp.ui.activity.RoomActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(RoomActivity activity);
}
