/*
 * Wires a ScenePresenter for SceneFragment. The SceneModel comes from the AppComponent's
 * repository manager and Application, goes through the module, and is joined with the module's
 * view and AppComponent services. Both providers are memoized, so the first inject creates one
 * model and one presenter that this component then reuses.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.SceneModule;
import com.renmeria.smartassistant.mvp.model.SceneModel;
import com.renmeria.smartassistant.mvp.presenter.ScenePresenter;
import com.renmeria.smartassistant.mvp.ui.fragment.SceneFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link SceneComponent}: one SceneModel and one
 * ScenePresenter per component.
 */
public final class DaggerSceneComponent implements SceneComponent {
  private final Provider<ScenePresenter> scenePresenterProvider;

  private DaggerSceneComponent(SceneModule sceneModule, AppComponent appComponent) {
    // Captured by the presenter lambda, so the model is built only when the presenter first is.
    Provider<SceneModel> sceneModelProvider = DoubleCheck.provider(() -> new SceneModel(
        appComponent.repositoryManager(), appComponent.application()));
    this.scenePresenterProvider = DoubleCheck.provider(() -> new ScenePresenter(
        sceneModule.provideSceneModel(sceneModelProvider.get()),
        sceneModule.provideSceneView(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SceneFragment fragment) {
    // Calls get() here, so a fragment injected again by the same component receives the same
    // presenter, not a new one.
    BaseFragment_MembersInjector.injectMPresenter(fragment, scenePresenterProvider.get());
  }

  public static final class Builder {
    private SceneModule sceneModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder sceneModule(SceneModule sceneModule) {
      this.sceneModule = Preconditions.checkNotNull(sceneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SceneComponent build() {
      Preconditions.checkBuilderRequirement(sceneModule, SceneModule.class);
      // Both setters must have been called: each rejects null with NullPointerException, and
      // build() rejects an unset one with IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSceneComponent(sceneModule, appComponent);
    }
  }
}
