/*
 * Dagger component that injects SceneFragment; despite ActivityScope, its scoped instances live as
 * long as the component the fragment builds with a SceneModule.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.SceneModule;
import com.renmeria.smartassistant.mvp.ui.fragment.SceneFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SceneModule.class, dependencies = AppComponent.class)
public interface SceneComponent {
    void inject(SceneFragment fragment);
}
