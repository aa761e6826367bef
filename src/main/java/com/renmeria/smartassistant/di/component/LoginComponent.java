/*
 * Dagger component shared by four screens, all fed by LoginModule, so each screen that builds one
 * must supply a LoginModule holding itself as LoginContract.View.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.LoginModule;
import com.renmeria.smartassistant.mvp.ui.activity.LoginActivity;
import com.renmeria.smartassistant.mvp.ui.activity.MyActivity;
import com.renmeria.smartassistant.mvp.ui.activity.RegisterSuccessActivity;
import com.renmeria.smartassistant.mvp.ui.activity.StartActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    /**
     * There is one inject overload per screen type, and Dagger picks the overload by the
     * argument's static type.
     */
    void inject(StartActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterSuccessActivity activity);

    void inject(MyActivity activity);
}
