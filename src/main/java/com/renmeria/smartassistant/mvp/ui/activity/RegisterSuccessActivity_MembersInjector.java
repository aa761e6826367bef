/*
 * Supplies RegisterSuccessActivity with its LoginPresenter by pulling one from the provider on
 * each injectMembers call and handing it to the base-activity injector that assigns mPresenter.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterSuccessActivity_MembersInjector
    implements MembersInjector<RegisterSuccessActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public RegisterSuccessActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider, doing the same as calling the constructor
   * directly.
   */
  public static MembersInjector<RegisterSuccessActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new RegisterSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
