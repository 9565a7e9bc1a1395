/*
 * Builds the object graph for the login screen from an ApplicationComponent and a LoginModule
 * supplied through its Builder. initialize wraps each application-level binding in a Provider,
 * feeds those providers into a LoginPresenter members injector, and then feeds the presenter
 * provider into the LoginActivity injector. All wiring runs once, when the component is
 * constructed; inject only applies the finished LoginActivity injector. The three services from
 * LoginModule are wrapped in DoubleCheck, so each is built at most once per component instance.
 * The application-level providers instead call back into ApplicationComponent on every get.
 */
package com.p3.bewoplaner.page.login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.data.api.services.LoginService;
import com.p3.bewoplaner.data.api.services.RegisterService;
import com.p3.bewoplaner.data.api.services.VoucherService;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;
import com.p3.bewoplaner.data.repository.UserRealmRepository;
import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.utils.SystemUtils;
import com.securepreferences.SecurePreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each instance owns its own providers, and the DoubleCheck caches live in these fields. A new
 * component made through builder() therefore yields new login services.
 */
@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * The only injector inject() uses; it sets the activity's presenter and secure preferences.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no cached presenter.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Fills the presenter's injected fields from the 22 providers listed in initialize.
   */
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  /**
   * Retrofit used by both LoginService and RegisterService.
   */
  private Provider<Retrofit> provideP3DSRetrofitProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<RegisterService> provideRegisterServiceProvider;

  /**
   * A separate Retrofit binding, used only by VoucherService.
   */
  private Provider<Retrofit> provideVoucherRetrofitProvider;

  private Provider<VoucherService> provideVoucherServiceProvider;

  private Provider<StringPreference> provideApiEndpointProvider;

  private Provider<StringPreference> provideLoginTokenProvider;

  private Provider<StringPreference> provideChatCodeProvider;

  private Provider<BooleanPreference> provideSavePasswordProvider;

  private Provider<LongPreference> provideUserIdProvider;

  private Provider<StringPreference> provideAccountNumberProvider;

  private Provider<StringPreference> provideAvatarProvider;

  private Provider<StringPreference> provideProfileNameProvider;

  private Provider<StringPreference> providePhoneNumberProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SecurePreferences> provideSecuredPrefsProvider;

  private Provider<SystemUtils> provideSystemUtilsProvider;

  private Provider<GroupRealmRepository> provideGroupRealmRepositoryProvider;

  private Provider<MessageRealmRepository> provideMessageRealmRepositoryProvider;

  private Provider<UserRealmRepository> provideUserRealmRepositoryProvider;

  private Provider<RealmProvider> provideRealmProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<Glide> provideGlideProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Only build() calls this, and build() has already ensured that loginModule and
   * applicationComponent are non-null.
   */
  private DaggerLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call applicationComponent() before build(); loginModule() is optional.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: a provider must be assigned before any factory that captures it is created. The
   * Retrofit providers therefore precede the services, every leaf provider precedes the presenter
   * injector, and that injector precedes the activity injector. Reordering would hand null
   * providers to the factories.
   */
  private void initialize(final Builder builder) {  
    // Each anonymous Factory copies builder.applicationComponent into its own field, so it keeps
    // working after the builder is dropped. It asks the application component again on every
    // get().
    this.provideP3DSRetrofitProvider = new Factory<Retrofit>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Retrofit get() {    
        // A null from ApplicationComponent stops here with a NullPointerException instead of
        // reaching the presenter.
        return Preconditions.checkNotNull(
            applicationComponent.provideP3DSRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck keeps the first LoginService built from the P3DS Retrofit, and later gets from
    // this component return that same instance.
    this.provideLoginServiceProvider = DoubleCheck.provider(LoginModule_ProvideLoginServiceFactory.create(
        builder.loginModule, provideP3DSRetrofitProvider));

    // Built from the same Retrofit provider as LoginService and likewise cached once per
    // component.
    this.provideRegisterServiceProvider = DoubleCheck.provider(LoginModule_ProvideRegisterServiceFactory.create(
        builder.loginModule, provideP3DSRetrofitProvider));

    this.provideVoucherRetrofitProvider = new Factory<Retrofit>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Retrofit get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideVoucherRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached like the other services, but built on the voucher Retrofit.
    this.provideVoucherServiceProvider = DoubleCheck.provider(LoginModule_ProvideVoucherServiceFactory.create(
        builder.loginModule, provideVoucherRetrofitProvider));

    // Every provider from here through provideContextProvider follows the same uncached pattern:
    // get() delegates to the matching ApplicationComponent method and rejects null.
    this.provideApiEndpointProvider = new Factory<StringPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StringPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideApiEndpoint(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideLoginTokenProvider = new Factory<StringPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StringPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideLoginToken(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideChatCodeProvider = new Factory<StringPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StringPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideChatCode(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideSavePasswordProvider = new Factory<BooleanPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public BooleanPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideSavePassword(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideUserIdProvider = new Factory<LongPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LongPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideUserId(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideAccountNumberProvider = new Factory<StringPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StringPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideAccountNumber(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideAvatarProvider = new Factory<StringPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StringPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideAvatar(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideProfileNameProvider = new Factory<StringPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StringPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideProfileName(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providePhoneNumberProvider = new Factory<StringPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StringPreference get() {    
        return Preconditions.checkNotNull(
            applicationComponent.providePhoneNumber(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideSharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SharedPreferences get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideSharedPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Passed to both injectors, so the presenter and LoginActivity both receive SecurePreferences
    // through this provider.
    this.provideSecuredPrefsProvider = new Factory<SecurePreferences>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SecurePreferences get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideSecuredPrefs(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideSystemUtilsProvider = new Factory<SystemUtils>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SystemUtils get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideSystemUtils(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGroupRealmRepositoryProvider = new Factory<GroupRealmRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupRealmRepository get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideGroupRealmRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideMessageRealmRepositoryProvider = new Factory<MessageRealmRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public MessageRealmRepository get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideMessageRealmRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideUserRealmRepositoryProvider = new Factory<UserRealmRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRealmRepository get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideUserRealmRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideRealmProvider = new Factory<RealmProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public RealmProvider get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideRealmProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideNotificationManagerProvider = new Factory<NotificationManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public NotificationManager get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideNotificationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGlideProvider = new Factory<Glide>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Glide get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideGlide(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideContextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {    
        return Preconditions.checkNotNull(
            applicationComponent.provideContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The arguments are positional and must match the parameter order of
    // LoginPresenter_MembersInjector.create. Swapping two providers of the same type, such as two
    // StringPreference ones, would still compile but would inject the wrong values.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            provideLoginServiceProvider,
            provideRegisterServiceProvider,
            provideVoucherServiceProvider,
            provideApiEndpointProvider,
            provideLoginTokenProvider,
            provideChatCodeProvider,
            provideSavePasswordProvider,
            provideUserIdProvider,
            provideAccountNumberProvider,
            provideAvatarProvider,
            provideProfileNameProvider,
            providePhoneNumberProvider,
            provideSharedPreferencesProvider,
            provideSecuredPrefsProvider,
            provideSystemUtilsProvider,
            provideGroupRealmRepositoryProvider,
            provideMessageRealmRepositoryProvider,
            provideUserRealmRepositoryProvider,
            provideRealmProvider,
            provideNotificationManagerProvider,
            provideGlideProvider,
            provideContextProvider);

    // Receives the members injector so that the presenters it supplies can be filled from the
    // providers above.
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);

    // The activity needs only the presenter and the secure preferences from this graph.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider, provideSecuredPrefsProvider);
  }

  /**
   * Must run before the activity touches mLoginPresenter or mSecuredPrefs, since both stay null
   * until then.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters reject null immediately, and build() checks that the required application component
   * was set.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A missing LoginModule is replaced by a default instance. A missing ApplicationComponent
     * throws IllegalStateException, because every application-level provider reads it.
     */
    public LoginComponent build() {
      if (loginModule == null) {
      this.loginModule = new LoginModule();
    }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Optional; passing null throws NullPointerException here rather than later at build().
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Required; build() throws without it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
