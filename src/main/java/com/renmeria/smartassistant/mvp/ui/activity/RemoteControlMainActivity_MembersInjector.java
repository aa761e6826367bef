/*
 * Injects a RemoteControlMainPresenter into RemoteControlMainActivity: the provider is stored at
 * construction, and each injectMembers call requests one presenter from it and hands that to the
 * base-activity injector, which assigns mPresenter.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.RemoteControlMainPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteControlMainActivity_MembersInjector
    implements MembersInjector<RemoteControlMainActivity> {
  private final Provider<RemoteControlMainPresenter> mPresenterProvider;

  public RemoteControlMainActivity_MembersInjector(
      Provider<RemoteControlMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RemoteControlMainActivity> create(
      Provider<RemoteControlMainPresenter> mPresenterProvider) {
    return new RemoteControlMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RemoteControlMainActivity instance) {
    // The provider is consulted at injection time, not when the injector is built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
