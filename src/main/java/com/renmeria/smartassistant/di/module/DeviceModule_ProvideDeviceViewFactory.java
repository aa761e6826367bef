/*
 * Factory that returns the view stored in a DeviceModule through provideDeviceView, so whoever
 * injects it receives the same object the module was constructed with.
 */
package com.renmeria.smartassistant.di.module;

import com.renmeria.smartassistant.mvp.contract.DeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideDeviceViewFactory implements Factory<DeviceContract.View> {
  private final DeviceModule module;

  public DeviceModule_ProvideDeviceViewFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public DeviceContract.View get() {
    // A module built with a null view makes this throw NullPointerException rather than inject
    // null.
    return Preconditions.checkNotNull(
        module.provideDeviceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceContract.View> create(DeviceModule module) {
    return new DeviceModule_ProvideDeviceViewFactory(module);
  }

  /** Proxies {@link DeviceModule#provideDeviceView()}. */
  public static DeviceContract.View proxyProvideDeviceView(DeviceModule instance) {
    return instance.provideDeviceView();
  }
}
