/*
 * Wires a RemoteControlMainPresenter for RemoteControlMainActivity from the module's view only.
 * The builder takes the module and an AppComponent and checks both, but only the module is passed
 * to the constructor. The presenter is created on first resolution and kept for the component's
 * life.
 */
package com.renmeria.smartassistant.di.component;

import com.jess.arms.di.component.AppComponent;
import com.renmeria.smartassistant.di.module.RemoteControlMainModule;
import com.renmeria.smartassistant.mvp.presenter.RemoteControlMainPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.RemoteControlMainActivity;
import com.renmeria.smartassistant.mvp.ui.activity.RemoteControlMainActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link RemoteControlMainComponent}.
 */
public final class DaggerRemoteControlMainComponent implements RemoteControlMainComponent {
  /**
   * Memoized, so the module's view method runs once per component, the first time a presenter is
   * resolved.
   */
  private final Provider<RemoteControlMainPresenter> remoteControlMainPresenterProvider;

  private DaggerRemoteControlMainComponent(RemoteControlMainModule remoteControlMainModule) {
    this.remoteControlMainPresenterProvider = DoubleCheck.provider(() -> new RemoteControlMainPresenter(
        remoteControlMainModule.provideRemoteControlMainView()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RemoteControlMainActivity activity) {
    // Passes the provider rather than an instance; creation waits until something calls get() on
    // it.
    RemoteControlMainActivity_MembersInjector.create(remoteControlMainPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private RemoteControlMainModule remoteControlMainModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder remoteControlMainModule(RemoteControlMainModule remoteControlMainModule) {
      // Null is rejected here with NullPointerException, before build() is reached.
      this.remoteControlMainModule = Preconditions.checkNotNull(remoteControlMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RemoteControlMainComponent build() {
      Preconditions.checkBuilderRequirement(remoteControlMainModule, RemoteControlMainModule.class);
      // Throws IllegalStateException if appComponent is unset, although the constructor does not
      // take it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRemoteControlMainComponent(remoteControlMainModule);
    }
  }
}
