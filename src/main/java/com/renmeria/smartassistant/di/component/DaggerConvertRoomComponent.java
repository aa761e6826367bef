/*
 * Wires a ConvertRoomPresenter for ConvertRoomActivity from the module's view and the Application
 * taken from the AppComponent; there is no model layer. The builder must receive both inputs. The
 * presenter is created lazily on the first inject and then reused by this component.
 */
package com.renmeria.smartassistant.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.renmeria.smartassistant.di.module.ConvertRoomModule;
import com.renmeria.smartassistant.mvp.presenter.ConvertRoomPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.ConvertRoomActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for {@link ConvertRoomComponent}: one
 * ConvertRoomPresenter per component.
 */
public final class DaggerConvertRoomComponent implements ConvertRoomComponent {
  private final Provider<ConvertRoomPresenter> convertRoomPresenterProvider;

  private DaggerConvertRoomComponent(ConvertRoomModule convertRoomModule, AppComponent appComponent) {
    // The module and AppComponent are read only inside the lambda, when get() first runs, not when
    // the component is built.
    this.convertRoomPresenterProvider = DoubleCheck.provider(() -> new ConvertRoomPresenter(
        convertRoomModule.provideConvertRoomView(), appComponent.application()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ConvertRoomActivity activity) {
    // Resolving the provider here means a second inject on the same component gives the same
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, convertRoomPresenterProvider.get());
  }

  public static final class Builder {
    private ConvertRoomModule convertRoomModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder convertRoomModule(ConvertRoomModule convertRoomModule) {
      this.convertRoomModule = Preconditions.checkNotNull(convertRoomModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ConvertRoomComponent build() {
      // build() fails with IllegalStateException naming the class of whichever input is still
      // null.
      Preconditions.checkBuilderRequirement(convertRoomModule, ConvertRoomModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerConvertRoomComponent(convertRoomModule, appComponent);
    }
  }
}
