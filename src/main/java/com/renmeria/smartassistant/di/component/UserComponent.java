/*
 * Dagger component injecting both UserFragment and AboutActivity from UserModule, so each caller
 * builds its own component with a module that wraps itself as UserContract.View.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.UserModule;
import com.renmeria.smartassistant.mvp.ui.activity.AboutActivity;
import com.renmeria.smartassistant.mvp.ui.fragment.UserFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserModule.class)
public interface UserComponent {
    void inject(UserFragment fragment);

    void inject(AboutActivity activity);
}
