/*
 * Wires a DevicePresenter for DeviceFragment through factory objects rather than lambdas. The
 * AppComponent's services are exposed as method-reference providers and fed to the DeviceModel
 * factory, whose provider goes into the module's model factory. The model, view and presenter
 * providers are each memoized, so the fragment gets one presenter built on one model and one view
 * per component.
 */
package com.renmeria.smartassistant.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.renmeria.smartassistant.di.module.DeviceModule;
import com.renmeria.smartassistant.di.module.DeviceModule_ProvideDeviceModelFactory;
import com.renmeria.smartassistant.di.module.DeviceModule_ProvideDeviceViewFactory;
import com.renmeria.smartassistant.mvp.contract.DeviceContract;
import com.renmeria.smartassistant.mvp.model.DeviceModel_Factory;
import com.renmeria.smartassistant.mvp.presenter.DevicePresenter;
import com.renmeria.smartassistant.mvp.presenter.DevicePresenter_Factory;
import com.renmeria.smartassistant.mvp.ui.fragment.DeviceFragment;
import com.renmeria.smartassistant.mvp.ui.fragment.DeviceFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link DeviceComponent}, from the committed
 * factories: one DeviceModel, View and DevicePresenter per component.
 */
public final class DaggerDeviceComponent implements DeviceComponent {
  private final Provider<DevicePresenter> devicePresenterProvider;

  private DaggerDeviceComponent(DeviceModule deviceModule, AppComponent appComponent) {
    // A plain method reference, not memoized: every get() calls appComponent.application() again,
    // and this same provider feeds both the model and the presenter factories.
    Provider<Application> applicationProvider = appComponent::application;
    Provider<DeviceContract.Model> modelProvider = DoubleCheck.provider(
        DeviceModule_ProvideDeviceModelFactory.create(deviceModule,
            DeviceModel_Factory.create(appComponent::repositoryManager, appComponent::gson, applicationProvider)));
    // Memoized, so the module's view method runs at most once per component.
    Provider<DeviceContract.View> viewProvider = DoubleCheck.provider(
        DeviceModule_ProvideDeviceViewFactory.create(deviceModule));
    // Only the presenter provider is stored; the model and view providers stay reachable through
    // the presenter factory that captured them.
    this.devicePresenterProvider = DoubleCheck.provider(DevicePresenter_Factory.create(modelProvider, viewProvider,
        appComponent::rxErrorHandler, applicationProvider, appComponent::imageLoader, appComponent::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DeviceFragment fragment) {
    // The fragment's injector receives the memoized provider, so any presenter it resolves is this
    // component's single instance.
    DeviceFragment_MembersInjector.create(devicePresenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private DeviceModule deviceModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DeviceComponent build() {
      Preconditions.checkBuilderRequirement(deviceModule, DeviceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceComponent(deviceModule, appComponent);
    }
  }
}
