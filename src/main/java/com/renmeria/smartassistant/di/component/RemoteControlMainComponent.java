/*
 * Dagger component under ActivityScope that combines AppComponent's bindings with those of
 * RemoteControlMainModule, so scoped objects live as long as one component instance.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.RemoteControlMainModule;
import com.renmeria.smartassistant.mvp.ui.activity.RemoteControlMainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * ================================================
 * Describes: 遥控主页
 * ================================================
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = RemoteControlMainModule.class)
public interface RemoteControlMainComponent {
    /**
     * Fills the activity's injectable fields, so it must run before those fields are read.
     */
    void inject(RemoteControlMainActivity activity);
}
