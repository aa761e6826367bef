/*
 * Dagger component for one activity-scoped graph, built from AddSceneModule on top of the app-wide
 * AppComponent. Its single method fills the injected fields of an AddSceneActivity.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.AddSceneModule;
import com.renmeria.smartassistant.mvp.ui.activity.AddSceneActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = AddSceneModule.class , dependencies = AppComponent.class)
public interface AddSceneComponent {

    void inject(AddSceneActivity activity);

}
