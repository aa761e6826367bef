/*
 * Wires a MainPresenter for RoomActivity from the module's view and the AppComponent's
 * RxErrorHandler, with no model layer. The builder requires both inputs, and the presenter is
 * created on first resolution and then kept by this component.
 */
package com.renmeria.smartassistant.di.component;

import com.jess.arms.di.component.AppComponent;
import com.renmeria.smartassistant.di.module.MainModule;
import com.renmeria.smartassistant.mvp.presenter.MainPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.RoomActivity;
import com.renmeria.smartassistant.mvp.ui.activity.RoomActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link MainComponent}: one MainPresenter per
 * component.
 */
public final class DaggerMainComponent implements MainComponent {
  private final Provider<MainPresenter> mainPresenterProvider;

  private DaggerMainComponent(MainModule mainModule, AppComponent appComponent) {
    // The module and AppComponent are captured by the lambda and read only when get() first runs.
    this.mainPresenterProvider = DoubleCheck.provider(() -> new MainPresenter(
        mainModule.provideMainView(), appComponent.rxErrorHandler()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RoomActivity activity) {
    // Passes the memoized provider, so every resolution through this component yields the same
    // presenter.
    RoomActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder mainModule(MainModule mainModule) {
      // A null module fails here with NullPointerException.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      // Missing either input throws IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, appComponent);
    }
  }
}
