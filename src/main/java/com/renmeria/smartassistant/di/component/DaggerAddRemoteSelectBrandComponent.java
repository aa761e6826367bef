/*
 * The builder collects the module and AppComponent, the constructor wires lazy cached providers,
 * and inject hands the activity the single presenter. The model is made from AppComponent's
 * repository manager, passed through the module's provide method, and given to the presenter
 * together with the module's view.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.AddRemoteSelectBrandModule;
import com.renmeria.smartassistant.mvp.model.AddRemoteSelectBrandModel;
import com.renmeria.smartassistant.mvp.presenter.AddRemoteSelectBrandPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.AddRemoteSelectBrandActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link AddRemoteSelectBrandComponent}: one AddRemoteSelectBrandModel and
 * one AddRemoteSelectBrandPresenter per component.
 */
public final class DaggerAddRemoteSelectBrandComponent implements AddRemoteSelectBrandComponent {
  /**
   * Cached by DoubleCheck, so repeated inject calls on this component give the same presenter.
   */
  private final Provider<AddRemoteSelectBrandPresenter> addRemoteSelectBrandPresenterProvider;

  private DaggerAddRemoteSelectBrandComponent(AddRemoteSelectBrandModule addRemoteSelectBrandModule, AppComponent appComponent) {
    // Nothing is created until the presenter is first requested; then repositoryManager() is read
    // and the model is built once.
    Provider<AddRemoteSelectBrandModel> addRemoteSelectBrandModelProvider = DoubleCheck.provider(
        () -> new AddRemoteSelectBrandModel(appComponent.repositoryManager()));
    this.addRemoteSelectBrandPresenterProvider = DoubleCheck.provider(() -> new AddRemoteSelectBrandPresenter(
        addRemoteSelectBrandModule.provideAddRemoteSelectBrandModel(addRemoteSelectBrandModelProvider.get()),
        addRemoteSelectBrandModule.provideAddRemoteSelectBrandView()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AddRemoteSelectBrandActivity activity) {
    // Every inject call fetches the cached presenter, so a second activity injected by the same
    // component shares it.
    BaseActivity_MembersInjector.injectMPresenter(activity, addRemoteSelectBrandPresenterProvider.get());
  }

  public static final class Builder {
    private AddRemoteSelectBrandModule addRemoteSelectBrandModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder addRemoteSelectBrandModule(AddRemoteSelectBrandModule addRemoteSelectBrandModule) {
      // A null module is rejected here at once rather than at build.
      this.addRemoteSelectBrandModule = Preconditions.checkNotNull(addRemoteSelectBrandModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AddRemoteSelectBrandComponent build() {
      // build fails with an exception if either part was never set; the order of the two setters
      // does not matter.
      Preconditions.checkBuilderRequirement(addRemoteSelectBrandModule, AddRemoteSelectBrandModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAddRemoteSelectBrandComponent(addRemoteSelectBrandModule, appComponent);
    }
  }
}
