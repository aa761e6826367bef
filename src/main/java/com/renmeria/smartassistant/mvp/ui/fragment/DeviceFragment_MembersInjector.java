/*
 * Supplies a DeviceFragment with its presenter for member injection: create wraps a Provider of
 * DevicePresenter, and each injectMembers call takes an instance from that provider and passes it
 * to the base fragment's presenter injection.
 */
package com.renmeria.smartassistant.mvp.ui.fragment;

import com.renmeria.smartassistant.mvp.presenter.DevicePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on how
    // the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
