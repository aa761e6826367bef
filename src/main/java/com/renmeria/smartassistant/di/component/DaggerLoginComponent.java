/*
 * Wires one LoginPresenter and serves it to four screens: StartActivity, LoginActivity,
 * RegisterSuccessActivity and MyActivity. The LoginModel is made from the AppComponent's
 * repository manager, Gson and Application, then passed through the module and combined with the
 * module's view and AppComponent services. Both providers are memoized, so every activity injected
 * by one component shares the same model and presenter, created on the first inject of any of
 * them.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.LoginModule;
import com.renmeria.smartassistant.mvp.model.LoginModel;
import com.renmeria.smartassistant.mvp.presenter.LoginPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.LoginActivity;
import com.renmeria.smartassistant.mvp.ui.activity.MyActivity;
import com.renmeria.smartassistant.mvp.ui.activity.MyActivity_MembersInjector;
import com.renmeria.smartassistant.mvp.ui.activity.RegisterSuccessActivity;
import com.renmeria.smartassistant.mvp.ui.activity.RegisterSuccessActivity_MembersInjector;
import com.renmeria.smartassistant.mvp.ui.activity.StartActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link LoginComponent}: one LoginModel and one
 * LoginPresenter per component.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private final Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(LoginModule loginModule, AppComponent appComponent) {
    // Read only inside the presenter lambda, so the model is built at the moment the presenter
    // first is.
    Provider<LoginModel> loginModelProvider = DoubleCheck.provider(() -> new LoginModel(
        appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    this.loginPresenterProvider = DoubleCheck.provider(() -> new LoginPresenter(
        loginModule.provideLoginModel(loginModelProvider.get()),
        loginModule.provideLoginView(),
        appComponent.rxErrorHandler(),
        appComponent.application(),
        appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(StartActivity activity) {
    // Calls get() directly, creating the presenter on the first inject from any of the four
    // activities.
    BaseActivity_MembersInjector.injectMPresenter(activity, loginPresenterProvider.get());
  }

  @Override
  public void inject(LoginActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, loginPresenterProvider.get());
  }

  @Override
  public void inject(RegisterSuccessActivity activity) {
    // Hands the provider to the activity's own injector instead of setting the presenter here;
    // whatever it resolves is the same shared instance.
    RegisterSuccessActivity_MembersInjector.create(loginPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(MyActivity activity) {
    MyActivity_MembersInjector.create(loginPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      // Each build() creates fresh providers, so two components give two separate presenters, even
      // when built from one builder.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, appComponent);
    }
  }
}
