/*
 * Gives GetBackPWActivity its presenter: injectMembers takes one from the provider and sets it
 * through the base activity's injector, which fills mPresenter.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.GetBackPWPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetBackPWActivity_MembersInjector implements MembersInjector<GetBackPWActivity> {
  private final Provider<GetBackPWPresenter> mPresenterProvider;

  public GetBackPWActivity_MembersInjector(Provider<GetBackPWPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GetBackPWActivity> create(
      Provider<GetBackPWPresenter> mPresenterProvider) {
    return new GetBackPWActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GetBackPWActivity instance) {
    // Calls get() on every injection, so whether instances are shared is up to the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
