/*
 * Dagger component for the brand-selection screen, built from the app-wide AppComponent plus its
 * own module, one per activity scope.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.AddRemoteSelectBrandModule;
import com.renmeria.smartassistant.mvp.ui.activity.AddRemoteSelectBrandActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AddRemoteSelectBrandModule.class)
public interface AddRemoteSelectBrandComponent {
    /**
     * Sets the activity's injected members, here its presenter.
     */
    void inject(AddRemoteSelectBrandActivity activity);
}
