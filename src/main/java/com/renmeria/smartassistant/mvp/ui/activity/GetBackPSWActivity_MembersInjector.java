/*
 * Injector that sets a GetBackPSWActivity's presenter field from a provider, handing the
 * assignment to the base activity's injector so the field is filled as for any BaseActivity.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.GetBackPSWPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetBackPSWActivity_MembersInjector
    implements MembersInjector<GetBackPSWActivity> {
  private final Provider<GetBackPSWPresenter> mPresenterProvider;

  public GetBackPSWActivity_MembersInjector(Provider<GetBackPSWPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GetBackPSWActivity> create(
      Provider<GetBackPSWPresenter> mPresenterProvider) {
    return new GetBackPSWActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GetBackPSWActivity instance) {
    // Each call asks the provider for a presenter, so injecting again can replace the current one.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
