/*
 * Gives MainGateActivity its presenter: injectMembers takes a RegisterPresenter from the provider
 * and sets it through the base activity's injector, which fills mPresenter.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.RegisterPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainGateActivity_MembersInjector implements MembersInjector<MainGateActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public MainGateActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainGateActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new MainGateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainGateActivity instance) {
    // Calls get() on every injection, so whether instances are shared is up to the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
