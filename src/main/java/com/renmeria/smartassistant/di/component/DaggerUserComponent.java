/*
 * Wires one UserPresenter shared by UserFragment and AboutActivity. The UserModel is built from
 * the AppComponent's repository manager, Gson and Application, then passed through the module and
 * combined with the module's view and AppComponent services. Both providers are memoized and lazy,
 * so whichever screen is injected first triggers creation, and the other receives the same
 * instance from the same component.
 */
package com.renmeria.smartassistant.di.component;

import com.renmeria.smartassistant.di.module.UserModule;
import com.renmeria.smartassistant.mvp.model.UserModel;
import com.renmeria.smartassistant.mvp.presenter.UserPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.AboutActivity;
import com.renmeria.smartassistant.mvp.ui.fragment.UserFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link UserComponent}.
 */
public final class DaggerUserComponent implements UserComponent {
  private final Provider<UserPresenter> userPresenterProvider;

  private DaggerUserComponent(UserModule userModule, AppComponent appComponent) {
    // Read only inside the presenter lambda, so building the component does not create the model.
    Provider<UserModel> userModelProvider = DoubleCheck.provider(() -> new UserModel(
        appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    this.userPresenterProvider = DoubleCheck.provider(() -> new UserPresenter(
        userModule.provideUserModel(userModelProvider.get()),
        userModule.provideUserView(),
        appComponent.rxErrorHandler(),
        appComponent.application(),
        appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserFragment fragment) {
    // Resolving here with get() means the fragment and the activity share one presenter per
    // component.
    BaseFragment_MembersInjector.injectMPresenter(fragment, userPresenterProvider.get());
  }

  @Override
  public void inject(AboutActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, userPresenterProvider.get());
  }

  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder userModule(UserModule userModule) {
      // A null module is rejected at once with NullPointerException.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserComponent build() {
      // Each build() call yields a new component with fresh providers, and so a separate
      // presenter.
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserComponent(userModule, appComponent);
    }
  }
}
