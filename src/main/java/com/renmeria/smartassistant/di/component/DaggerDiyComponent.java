/*
 * Wires a DiyPresenter for DiyActivity from the module's view and a DiyModel built on the
 * AppComponent's repository manager and passed through the module. Both objects are created lazily
 * on the first inject and then kept by this component.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.DiyModule;
import com.renmeria.smartassistant.mvp.model.DiyModel;
import com.renmeria.smartassistant.mvp.presenter.DiyPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.DiyActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link DiyComponent}: one DiyModel and
 * one DiyPresenter per component.
 */
public final class DaggerDiyComponent implements DiyComponent {
  private final Provider<DiyPresenter> diyPresenterProvider;

  private DaggerDiyComponent(DiyModule diyModule, AppComponent appComponent) {
    Provider<DiyModel> diyModelProvider = DoubleCheck.provider(
        () -> new DiyModel(appComponent.repositoryManager()));
    this.diyPresenterProvider = DoubleCheck.provider(() -> new DiyPresenter(
        diyModule.provideDiyModel(diyModelProvider.get()),
        diyModule.provideDiyView()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DiyActivity activity) {
    // Each call resolves the memoized provider, so every activity injected by one component shares
    // a presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, diyPresenterProvider.get());
  }

  public static final class Builder {
    private DiyModule diyModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder diyModule(DiyModule diyModule) {
      this.diyModule = Preconditions.checkNotNull(diyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DiyComponent build() {
      // Checks that both setters were called; a null passed to a setter has already failed there
      // with NullPointerException.
      Preconditions.checkBuilderRequirement(diyModule, DiyModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDiyComponent(diyModule, appComponent);
    }
  }
}
