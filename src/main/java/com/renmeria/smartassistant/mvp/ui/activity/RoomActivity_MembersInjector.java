/*
 * Dagger members injector for RoomActivity: injectMembers takes a MainPresenter from the stored
 * provider and sets it as the activity's presenter through the base activity's injector.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import com.renmeria.smartassistant.mvp.presenter.MainPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomActivity_MembersInjector implements MembersInjector<RoomActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public RoomActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that stores the provider; the provider is not queried until injectMembers runs.
   */
  public static MembersInjector<RoomActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new RoomActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RoomActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
