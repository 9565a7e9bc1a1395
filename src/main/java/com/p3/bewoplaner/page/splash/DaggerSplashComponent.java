/*
 * Builds the splash screen's object graph from an ApplicationComponent. Two preference providers
 * read from that parent component and feed a members injector for SplashPresenter. A presenter
 * factory uses that injector, and the factory in turn feeds the injector for SplashActivity. The
 * Builder must receive the parent component before build(), and inject() then fills a
 * SplashActivity through this chain; none of these providers keeps an instance, so each presenter
 * request makes a new SplashPresenter.
 */
package com.p3.bewoplaner.page.splash;

import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.di.ApplicationComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<StringPreference> provideLoginTokenProvider;

  private Provider<BooleanPreference> provideSavePasswordProvider;

  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerSplashComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideLoginTokenProvider =
        new Factory<StringPreference>() {
          // Captures the parent component while initialize runs, so later changes to the Builder
          // do not reach this provider.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public StringPreference get() {
            // A null from the parent component fails here with a NullPointerException instead of
            // being injected into the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.provideLoginToken(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSavePasswordProvider =
        new Factory<BooleanPreference>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public BooleanPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSavePassword(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Order matters: each field is built from the ones assigned above it, so reordering would hand
    // a null provider to the next create call.
    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create(
            provideLoginTokenProvider, provideSavePasswordProvider);

    this.splashPresenterProvider =
        SplashPresenter_Factory.create(splashPresenterMembersInjector);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SplashComponent build() {
      // build() refuses to go on without the parent component, because both preference providers
      // read from it.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
