/*
 * Factory that yields a DeviceContract.Model by taking a DeviceModel from its provider and passing
 * it through DeviceModule.provideDeviceModel. It keeps the module and the provider for its whole
 * life. Each get() asks the provider again, so reuse of one model depends on how that provider is
 * set up.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.DeviceContract;
import com.renmeria.smartassistant.mvp.model.DeviceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceModelFactory implements Factory<DeviceContract.Model> {
  private final DeviceModule module;

  private final Provider<DeviceModel> modelProvider;

  public DeviceModule_ProvideDeviceModelFactory(
      DeviceModule module, Provider<DeviceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceContract.Model get() {
    // A null result from the module throws NullPointerException with this message instead of
    // reaching the consumer.
    return Preconditions.checkNotNull(
        module.provideDeviceModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceContract.Model> create(
      DeviceModule module, Provider<DeviceModel> modelProvider) {
    return new DeviceModule_ProvideDeviceModelFactory(module, modelProvider);
  }

  /** Proxies {@link DeviceModule#provideDeviceModel(DeviceModel)}. */
  public static DeviceContract.Model proxyProvideDeviceModel(
      DeviceModule instance, DeviceModel model) {
    return instance.provideDeviceModel(model);
  }
}
