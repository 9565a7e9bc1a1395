/*
 * Builds the object graph for the profile screen: a Builder collects an ApplicationComponent and
 * an optional ProfileModule, and initialize() wires providers that pull preferences, SystemUtils
 * and the Retrofit client from the application component. The profile service and the presenter
 * are wrapped in DoubleCheck, so one component instance hands out one shared ProfileService and
 * one shared ProfilePresenter. inject() passes a fragment to the members injector, which fills its
 * preference and presenter fields from these providers. build() throws unless an application
 * component was set.
 */
package com.p3.bewoplaner.page.profile;

import com.p3.bewoplaner.data.api.services.ProfileService;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerProfileComponent implements ProfileComponent {
  private Provider<Retrofit> provideP3DSRetrofitProvider;

  private Provider<ProfileService> provideProfileServiceProvider;

  private Provider<StringPreference> provideLoginTokenProvider;

  private Provider<SystemUtils> provideSystemUtilsProvider;

  private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private Provider<StringPreference> provideProfileNameProvider;

  private Provider<StringPreference> provideAvatarProvider;

  private Provider<StringPreference> providePhoneNumberProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  /**
   * The builder must be non-null; initialize() reads its two fields once, and each provider keeps
   * the application component it saw at that moment.
   */
  private DaggerProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each application-level value goes through a Factory that asks the application component
    // again on every get() and rejects null, so a missing binding fails with an exception at
    // injection time instead of leaving a null field.
    this.provideProfileNameProvider =
        new Factory<StringPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StringPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideProfileName(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideAvatarProvider =
        new Factory<StringPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StringPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideAvatar(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePhoneNumberProvider =
        new Factory<StringPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StringPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.providePhoneNumber(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSystemUtilsProvider =
        new Factory<SystemUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SystemUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSystemUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideP3DSRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideP3DSRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first ProfileService it creates, so Retrofit.create runs once per
    // component; provideP3DSRetrofitProvider must already be assigned here because its current
    // value, not the field, is passed in.
    this.provideProfileServiceProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileServiceFactory.create(
                builder.profileModule, provideP3DSRetrofitProvider));

    this.provideLoginTokenProvider =
        new Factory<StringPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StringPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideLoginToken(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter's injector receives SystemUtils, ProfileService and login token providers, so
    // all three fields have to be assigned above this point or null providers would be captured.
    this.profilePresenterMembersInjector =
        ProfilePresenter_MembersInjector.create(
            provideSystemUtilsProvider, provideProfileServiceProvider, provideLoginTokenProvider);

    // Memoized, so every fragment injected through this component gets the same ProfilePresenter
    // instance.
    this.profilePresenterProvider =
        DoubleCheck.provider(ProfilePresenter_Factory.create(profilePresenterMembersInjector));

    // Arguments follow the injector's parameter order (name, avatar, phone number, presenter); the
    // three StringPreference providers share a type, so swapping them would still compile but fill
    // the wrong fields.
    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(
            provideProfileNameProvider,
            provideAvatarProvider,
            providePhoneNumberProvider,
            profilePresenterProvider);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    profileFragmentMembersInjector.injectMembers(profileFragment);
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing ProfileModule is replaced by a fresh one, while a missing ApplicationComponent is
     * an error because nothing here can create it.
     */
    public ProfileComponent build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    /**
     * Both setters reject null, so a field can only be unset when its setter was never called.
     */
    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
