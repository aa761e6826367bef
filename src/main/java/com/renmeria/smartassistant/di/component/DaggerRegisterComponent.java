/*
 * Wires one RegisterPresenter for RegisterActivity and MainGateActivity. The RegisterModel is
 * built from the AppComponent's repository manager, Gson and Application, then passed through the
 * module and joined with the module's view and the RxErrorHandler. Both providers are memoized and
 * lazy, so the first inject creates the model and presenter, and both activities injected by one
 * component share them.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.RegisterModule;
import com.renmeria.smartassistant.mvp.model.RegisterModel;
import com.renmeria.smartassistant.mvp.presenter.RegisterPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.MainGateActivity;
import com.renmeria.smartassistant.mvp.ui.activity.MainGateActivity_MembersInjector;
import com.renmeria.smartassistant.mvp.ui.activity.RegisterActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link RegisterComponent}: one RegisterModel and
 * one RegisterPresenter per component.
 */
public final class DaggerRegisterComponent implements RegisterComponent {
  private final Provider<RegisterPresenter> registerPresenterProvider;

  private DaggerRegisterComponent(RegisterModule registerModule, AppComponent appComponent) {
    // Only the presenter lambda reads this provider, so the model exists only once a presenter has
    // been requested.
    Provider<RegisterModel> registerModelProvider = DoubleCheck.provider(() -> new RegisterModel(
        appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    this.registerPresenterProvider = DoubleCheck.provider(() -> new RegisterPresenter(
        registerModule.provideRegisterModel(registerModelProvider.get()),
        registerModule.provideRegisterView(),
        appComponent.rxErrorHandler()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RegisterActivity activity) {
    // Resolves the presenter immediately; a MainGateActivity injected later by the same component
    // gets this same instance.
    BaseActivity_MembersInjector.injectMPresenter(activity, registerPresenterProvider.get());
  }

  @Override
  public void inject(MainGateActivity activity) {
    // Hands over the provider rather than an instance; any presenter resolved from it is the
    // shared one.
    MainGateActivity_MembersInjector.create(registerPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegisterComponent build() {
      Preconditions.checkBuilderRequirement(registerModule, RegisterModule.class);
      // Fails with IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegisterComponent(registerModule, appComponent);
    }
  }
}
