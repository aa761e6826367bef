/*
 * Dagger component for ConvertRoomActivity, scoped to the activity; it draws on AppComponent and
 * ConvertRoomModule when inject fills the activity.
 */
package com.renmeria.smartassistant.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.renmeria.smartassistant.di.module.ConvertRoomModule;
import com.renmeria.smartassistant.mvp.ui.activity.ConvertRoomActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ConvertRoomModule.class)
public interface ConvertRoomComponent {
    void inject(ConvertRoomActivity activity);
}
