/*
 * Wires one GetBackPSWPresenter from the module's view and the AppComponent's RxErrorHandler, and
 * serves it to two screens, ConnectDeviceActivity and GetBackPSWActivity. The builder needs both
 * inputs. The presenter is created on first resolution and then shared, so both activities
 * injected by one component receive the same instance.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.GetBackPSWModule;
import com.renmeria.smartassistant.mvp.presenter.GetBackPSWPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.ConnectDeviceActivity;
import com.renmeria.smartassistant.mvp.ui.activity.ConnectDeviceActivity_MembersInjector;
import com.renmeria.smartassistant.mvp.ui.activity.GetBackPSWActivity;
import com.renmeria.smartassistant.mvp.ui.activity.GetBackPSWActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link GetBackPSWComponent}.
 */
public final class DaggerGetBackPSWComponent implements GetBackPSWComponent {
  /**
   * Shared by both inject methods, which is what makes the two activities see one presenter.
   */
  private final Provider<GetBackPSWPresenter> getBackPSWPresenterProvider;

  private DaggerGetBackPSWComponent(GetBackPSWModule getBackPSWModule, AppComponent appComponent) {
    // No model is built; the presenter gets only the view and the error handler.
    this.getBackPSWPresenterProvider = DoubleCheck.provider(() -> new GetBackPSWPresenter(
        getBackPSWModule.provideGetBackPSWView(), appComponent.rxErrorHandler()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ConnectDeviceActivity activity) {
    // Like the other inject, hands over the provider rather than an instance, leaving the injector
    // to resolve it.
    ConnectDeviceActivity_MembersInjector.create(getBackPSWPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(GetBackPSWActivity activity) {
    GetBackPSWActivity_MembersInjector.create(getBackPSWPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private GetBackPSWModule getBackPSWModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder getBackPSWModule(GetBackPSWModule getBackPSWModule) {
      // Null is rejected here with NullPointerException.
      this.getBackPSWModule = Preconditions.checkNotNull(getBackPSWModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GetBackPSWComponent build() {
      Preconditions.checkBuilderRequirement(getBackPSWModule, GetBackPSWModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGetBackPSWComponent(getBackPSWModule, appComponent);
    }
  }
}
