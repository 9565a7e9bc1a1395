/*
 * Builds the object graph for MainActivity and AppStoppedService on top of an
 * ApplicationComponent. Builder checks its inputs and passes itself to the private constructor,
 * which runs initialize once to wire every Provider field. After that, the two inject methods only
 * hand an instance to a prepared MembersInjector. Most providers forward each get() to the
 * application component, while the three login-module services are built from a Retrofit instance
 * and cached by DoubleCheck. Call builder(), set applicationComponent, then build() before any
 * inject call.
 */
package com.p3.bewoplaner.page.main;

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
import com.p3.bewoplaner.page.chat.ChatModule;
import com.p3.bewoplaner.page.login.LoginModule;
import com.p3.bewoplaner.page.login.LoginModule_ProvideLoginServiceFactory;
import com.p3.bewoplaner.page.login.LoginModule_ProvideRegisterServiceFactory;
import com.p3.bewoplaner.page.login.LoginModule_ProvideVoucherServiceFactory;
import com.p3.bewoplaner.page.login.LoginPresenter;
import com.p3.bewoplaner.page.login.LoginPresenter_Factory;
import com.p3.bewoplaner.page.login.LoginPresenter_MembersInjector;
import com.p3.bewoplaner.utils.AppStoppedService;
import com.p3.bewoplaner.utils.AppStoppedService_MembersInjector;
import com.p3.bewoplaner.utils.SystemUtils;
import com.securepreferences.SecurePreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  /**
   * Each field is assigned once, in initialize, and never reassigned. Several are shared, e.g.
   * provideSavePasswordProvider feeds both the LoginPresenter injector and the AppStoppedService
   * injector.
   */
  private Provider<Retrofit> provideP3DSRetrofitProvider;
  private Provider<LoginService> provideLoginServiceProvider;
  private Provider<RegisterService> provideRegisterServiceProvider;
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
   * The injectors are kept so that each inject call reuses the same wiring instead of rebuilding
   * it.
   */
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private Provider<BooleanPreference> provideChatOpenedProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider<BooleanPreference> provideAppKilledProvider;
  private MembersInjector<AppStoppedService> appStoppedServiceMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already rejected a missing
   * ApplicationComponent. The assert runs only when the JVM has assertions enabled.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set applicationComponent before build(), while loginModule may be left unset and
   * gets a default.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each create call captures the Provider objects held
   * at that moment, so a provider must be assigned before any factory or injector that takes it,
   * or null would be passed in. The builder is only read here, and its application component is
   * copied into each anonymous factory.
   */
  private void initialize(final Builder builder) {

    this.provideP3DSRetrofitProvider =
        new Factory<Retrofit>() {
          // Captured once when this factory is created, so later changes to the builder have no
          // effect on it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            // Asks the application component again on every get(). A null result fails here with a
            // NullPointerException carrying this message, instead of reaching an injected field.
            return Preconditions.checkNotNull(
                applicationComponent.provideP3DSRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first LoginService built from the module and the P3DS Retrofit, so
    // every later get() in this component returns that same instance. The Retrofit provider must
    // already be assigned above.
    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginServiceFactory.create(
                builder.loginModule, provideP3DSRetrofitProvider));

    // Shares the P3DS Retrofit provider with the login service, but keeps its own cached
    // RegisterService.
    this.provideRegisterServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideRegisterServiceFactory.create(
                builder.loginModule, provideP3DSRetrofitProvider));

    // A second Retrofit source, used here only by the voucher service below.
    this.provideVoucherRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideVoucherRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same caching as the login service, but built on the voucher Retrofit instead of the P3DS
    // one.
    this.provideVoucherServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideVoucherServiceFactory.create(
                builder.loginModule, provideVoucherRetrofitProvider));

    // This and the following anonymous factories follow the same pattern as the Retrofit ones:
    // each get() forwards to one application-component method and rejects null.
    this.provideApiEndpointProvider =
        new Factory<StringPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StringPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideApiEndpoint(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Shared with the MainActivity injector below, so the activity and the presenter read the same
    // login-token source.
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

    this.provideChatCodeProvider =
        new Factory<StringPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StringPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideChatCode(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Shared with appStoppedServiceMembersInjector below, so both consumers read the same
    // save-password source.
    this.provideSavePasswordProvider =
        new Factory<BooleanPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public BooleanPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSavePassword(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideUserIdProvider =
        new Factory<LongPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LongPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideUserId(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideAccountNumberProvider =
        new Factory<StringPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StringPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideAccountNumber(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Also passed to the MainActivity injector, not only to the presenter.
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

    this.provideSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSecuredPrefsProvider =
        new Factory<SecurePreferences>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SecurePreferences get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSecuredPrefs(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Used by both the LoginPresenter injector and the MainActivity injector.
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

    this.provideGroupRealmRepositoryProvider =
        new Factory<GroupRealmRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupRealmRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideGroupRealmRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideMessageRealmRepositoryProvider =
        new Factory<MessageRealmRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MessageRealmRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideMessageRealmRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideUserRealmRepositoryProvider =
        new Factory<UserRealmRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRealmRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideUserRealmRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRealmProvider =
        new Factory<RealmProvider>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RealmProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideRealmProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideNotificationManagerProvider =
        new Factory<NotificationManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NotificationManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideNotificationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGlideProvider =
        new Factory<Glide>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Glide get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideGlide(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // All 22 providers above are passed positionally. Seven of them are StringPreference
    // providers, so swapping two of those would still compile but inject the wrong preference.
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

    // Not wrapped in DoubleCheck, so nothing is cached at this level. Whatever
    // LoginPresenter_Factory returns on each get() is what MainActivity receives.
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);

    // Only the MainActivity injector uses this preference, so it is assigned just before that
    // injector.
    this.provideChatOpenedProvider =
        new Factory<BooleanPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public BooleanPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideChatOpened(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives the LoginPresenter provider rather than a presenter, so the presenter is obtained
    // when a MainActivity is injected, not during initialize.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            loginPresenterProvider,
            provideAvatarProvider,
            provideLoginTokenProvider,
            provideChatOpenedProvider,
            provideSystemUtilsProvider);

    // Only the AppStoppedService injector uses this provider.
    this.provideAppKilledProvider =
        new Factory<BooleanPreference>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public BooleanPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideAppKilled(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reuses the save-password and notification-manager providers already built for the
    // LoginPresenter injector.
    this.appStoppedServiceMembersInjector =
        AppStoppedService_MembersInjector.create(
            provideAppKilledProvider,
            provideSavePasswordProvider,
            provideNotificationManagerProvider);
  }

  /**
   * Fills the activity's fields through the prepared injector. A null activity makes the injector
   * throw NullPointerException.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Same as above for the service, which receives only the app-killed flag, the save-password flag
   * and the notification manager.
   */
  @Override
  public void inject(AppStoppedService appStoppedService) {
    appStoppedServiceMembersInjector.injectMembers(appStoppedService);
  }

  /**
   * Collects the two inputs the component needs. Each setter rejects null immediately, so a value
   * can only be missing at build() if its setter was never called.
   */
  public static final class Builder {
    private LoginModule loginModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing LoginModule is replaced by a new default instance. A missing ApplicationComponent
     * throws IllegalStateException naming that class, because every anonymous factory in
     * initialize reads from it.
     */
    public MainComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /** @deprecated chatModule has nothing to provide and can be safely removed. */
    @Deprecated
    public Builder chatModule(ChatModule chatModule) {
      // The argument is null-checked and then dropped; nothing is stored, so passing one does not
      // change the built component.
      Preconditions.checkNotNull(chatModule);
      return this;
    }

    /**
     * Required before build(). The same instance backs every application-component factory of the
     * built component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
