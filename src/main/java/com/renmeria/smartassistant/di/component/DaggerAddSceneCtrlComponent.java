/*
 * Wires an AddSceneCtrlPresenter for AddSceneCtrlActivity. The constructor sets up two memoized
 * providers: the model, from the AppComponent's repository manager, and the presenter, from that
 * model passed through the module plus the module's view. Nothing is created until inject, and
 * from then on the component holds one model and one presenter.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.AddSceneCtrlModule;
import com.renmeria.smartassistant.mvp.model.AddSceneCtrlModel;
import com.renmeria.smartassistant.mvp.presenter.AddSceneCtrlPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.AddSceneCtrlActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link AddSceneCtrlComponent}.
 */
public final class DaggerAddSceneCtrlComponent implements AddSceneCtrlComponent {
  private final Provider<AddSceneCtrlPresenter> addSceneCtrlPresenterProvider;

  private DaggerAddSceneCtrlComponent(AddSceneCtrlModule addSceneCtrlModule, AppComponent appComponent) {
    // The presenter lambda is the only reader of this provider, so the model is built once, when
    // the presenter is first created, and never on its own.
    Provider<AddSceneCtrlModel> addSceneCtrlModelProvider = DoubleCheck.provider(() -> new AddSceneCtrlModel(
        appComponent.repositoryManager()));
    this.addSceneCtrlPresenterProvider = DoubleCheck.provider(() -> new AddSceneCtrlPresenter(
        addSceneCtrlModule.provideAddSceneCtrlModel(addSceneCtrlModelProvider.get()),
        addSceneCtrlModule.provideAddSceneCtrlView()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AddSceneCtrlActivity activity) {
    // Calls get() here, so the first inject creates the model and presenter, and later calls on
    // this component set the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, addSceneCtrlPresenterProvider.get());
  }

  public static final class Builder {
    private AddSceneCtrlModule addSceneCtrlModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder addSceneCtrlModule(AddSceneCtrlModule addSceneCtrlModule) {
      // Rejects null at once with NullPointerException instead of waiting for build().
      this.addSceneCtrlModule = Preconditions.checkNotNull(addSceneCtrlModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AddSceneCtrlComponent build() {
      Preconditions.checkBuilderRequirement(addSceneCtrlModule, AddSceneCtrlModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAddSceneCtrlComponent(addSceneCtrlModule, appComponent);
    }
  }
}
