/*
 * Wires an AddScenePresenter for AddSceneActivity from an AddSceneModule and the shared
 * AppComponent. build() checks both inputs and runs the constructor, which only sets up lazy
 * providers. On the first inject the model is made from the repository manager and passed through
 * the module. It is then joined with the module's view and AppComponent services into one
 * presenter that is kept for this component's life.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.AddSceneModule;
import com.renmeria.smartassistant.mvp.model.AddSceneModel;
import com.renmeria.smartassistant.mvp.presenter.AddScenePresenter;
import com.renmeria.smartassistant.mvp.ui.activity.AddSceneActivity;
import com.renmeria.smartassistant.mvp.ui.activity.AddSceneActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link AddSceneComponent}: one AddSceneModel and
 * one AddScenePresenter per component.
 */
public final class DaggerAddSceneComponent implements AddSceneComponent {
  /**
   * Memoized by DoubleCheck, so every get() on one component returns the same presenter, while a
   * second component gets its own.
   */
  private final Provider<AddScenePresenter> addScenePresenterProvider;

  private DaggerAddSceneComponent(AddSceneModule addSceneModule, AppComponent appComponent) {
    Provider<AddSceneModel> addSceneModelProvider = DoubleCheck.provider(() -> new AddSceneModel(
        appComponent.repositoryManager()));
    this.addScenePresenterProvider = DoubleCheck.provider(() -> new AddScenePresenter(
        addSceneModule.provideAddSceneModel(addSceneModelProvider.get()),
        addSceneModule.provideAddSceneView(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AddSceneActivity activity) {
    // Hands over the provider, not an instance, so whatever the injector resolves is this
    // component's single presenter.
    AddSceneActivity_MembersInjector.create(addScenePresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private AddSceneModule addSceneModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder addSceneModule(AddSceneModule addSceneModule) {
      this.addSceneModule = Preconditions.checkNotNull(addSceneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AddSceneComponent build() {
      // Throws IllegalStateException if a setter was never called; setters run in any order and a
      // later call replaces the earlier value.
      Preconditions.checkBuilderRequirement(addSceneModule, AddSceneModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAddSceneComponent(addSceneModule, appComponent);
    }
  }
}
