/*
 * Dagger members injector for AddSceneActivity: create wraps a presenter provider, and
 * injectMembers asks that provider for a presenter and passes it to the BaseActivity injector,
 * which sets it on the activity.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.AddScenePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSceneActivity_MembersInjector implements MembersInjector<AddSceneActivity> {
  private final Provider<AddScenePresenter> mPresenterProvider;

  public AddSceneActivity_MembersInjector(Provider<AddScenePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddSceneActivity> create(
      Provider<AddScenePresenter> mPresenterProvider) {
    return new AddSceneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddSceneActivity instance) {
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
