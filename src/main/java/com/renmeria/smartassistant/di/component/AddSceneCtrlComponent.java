/*
 * Dagger component for AddSceneCtrlActivity: AppComponent supplies the app-wide objects,
 * AddSceneCtrlModule the rest, and inject fills the activity.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.AddSceneCtrlModule;
import com.renmeria.smartassistant.mvp.ui.activity.AddSceneCtrlActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = AddSceneCtrlModule.class, dependencies = AppComponent.class)
public interface AddSceneCtrlComponent {
    void inject(AddSceneCtrlActivity activity);
}
