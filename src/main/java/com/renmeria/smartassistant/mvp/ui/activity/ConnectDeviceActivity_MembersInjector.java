/*
 * Dagger members injector for ConnectDeviceActivity. It keeps a provider of GetBackPSWPresenter,
 * and on each injectMembers call it takes one presenter from that provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the activity's presenter. The static
 * create method only wraps the constructor.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.GetBackPSWPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectDeviceActivity_MembersInjector
    implements MembersInjector<ConnectDeviceActivity> {
  private final Provider<GetBackPSWPresenter> mPresenterProvider;

  public ConnectDeviceActivity_MembersInjector(
      Provider<GetBackPSWPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConnectDeviceActivity> create(
      Provider<GetBackPSWPresenter> mPresenterProvider) {
    return new ConnectDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConnectDeviceActivity instance) {
    BaseActivity_MembersInjector.<GetBackPSWPresenter>injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
