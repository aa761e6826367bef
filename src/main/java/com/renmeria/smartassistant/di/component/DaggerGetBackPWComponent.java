/*
 * Wires a GetBackPWPresenter for GetBackPWActivity from the module's view alone. The builder
 * demands both the module and an AppComponent before build(), but the constructor receives only
 * the module. The presenter is created on first resolution and then reused.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.GetBackPWModule;
import com.renmeria.smartassistant.mvp.presenter.GetBackPWPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.GetBackPWActivity;
import com.renmeria.smartassistant.mvp.ui.activity.GetBackPWActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link GetBackPWComponent}.
 */
public final class DaggerGetBackPWComponent implements GetBackPWComponent {
  /**
   * Memoized, so one component yields one presenter however many times it is resolved.
   */
  private final Provider<GetBackPWPresenter> getBackPWPresenterProvider;

  private DaggerGetBackPWComponent(GetBackPWModule getBackPWModule) {
    this.getBackPWPresenterProvider = DoubleCheck.provider(
        () -> new GetBackPWPresenter(getBackPWModule.provideGetBackPWView()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GetBackPWActivity activity) {
    GetBackPWActivity_MembersInjector.create(getBackPWPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private GetBackPWModule getBackPWModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder getBackPWModule(GetBackPWModule getBackPWModule) {
      this.getBackPWModule = Preconditions.checkNotNull(getBackPWModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GetBackPWComponent build() {
      Preconditions.checkBuilderRequirement(getBackPWModule, GetBackPWModule.class);
      // build() throws IllegalStateException if appComponent was never set, even though only the
      // module reaches the constructor.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGetBackPWComponent(getBackPWModule);
    }
  }
}
