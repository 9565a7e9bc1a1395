/*
 * Builds and holds the application-wide object graph: the API clients, preference wrappers, Realm
 * repositories, mappers and platform services. The Builder collects four modules and requires only
 * the application module, then passes itself to the constructor. The constructor's initialize step
 * wraps every module factory in a DoubleCheck provider, so each binding is created lazily and at
 * most once for this component. Providers are wired in dependency order: the application instance
 * feeds the HTTP cache and both preference stores, those feed the header interceptor and the
 * endpoint, and those in turn feed the two Retrofit instances. The public accessors just read from
 * these memoized providers.
 */
package com.p3.bewoplaner.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.data.api.ApiModule;
import com.p3.bewoplaner.data.api.ApiModule_ProvideCacheFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideCallAdapterFactoryFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideConverterFactoryFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideGsonFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideHeaderInterceptorFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideLoggingInterceptorFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideP3DSOkHttpClientFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideP3DSRetrofitFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideVoucherRetrofitFactory;
import com.p3.bewoplaner.data.api.ApiModule_ProvideVoucherkHttpClientFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideAccountNumberFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideApiEndpointFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideAppKilledFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideAvatarFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideChatCodeFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideChatOpenedFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideLoginTokenFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvidePhoneNumberFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideProfileNameFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideSavePasswordFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideSecuredPrefsFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideSharedPreferencesFactory;
import com.p3.bewoplaner.data.prefs.AppPrefsModule_ProvideUserIdFactory;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;
import com.p3.bewoplaner.data.repository.RepositoryModule;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideGroupRealmRepositoryFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideMessageRealmRepositoryFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideRealmConfigurationFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideRealmFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideToGroupMapperFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideToGroupRealmMapperFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideToMessageMapperFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideToMessageRealmMapperFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideToUserMapperFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideToUserRealmMapperFactory;
import com.p3.bewoplaner.data.repository.RepositoryModule_ProvideUserRealmRepositoryFactory;
import com.p3.bewoplaner.data.repository.UserRealmRepository;
import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.data.repository.models.UserRealm;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.model.User;
import com.p3.bewoplaner.utils.SystemUtils;
import com.securepreferences.SecurePreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent, whose accessors let dependent components and callers reach
 * these shared instances; the constructor is private, so Builder.build() is the only way to get
 * one.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root of several bindings: the cache, SharedPreferences and SecurePreferences factories all
   * receive this provider, so each is created from the same application instance.
   */
  private Provider<BewoplanerApplication> providesBewoplanerApplicationProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StringPreference> provideLoginTokenProvider;

  private Provider<SecurePreferences> provideSecuredPrefsProvider;

  private Provider<StringPreference> provideAccountNumberProvider;

  private Provider<Interceptor> provideHeaderInterceptorProvider;

  /**
   * Client for the P3DS API; unlike the voucher client it also carries the header interceptor
   * built from the login token and account number.
   */
  private Provider<OkHttpClient> provideP3DSOkHttpClientProvider;

  private Provider<StringPreference> provideApiEndpointProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Converter.Factory> provideConverterFactoryProvider;

  private Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

  private Provider<Retrofit> provideP3DSRetrofitProvider;

  /**
   * Voucher client built from the shared cache and logging interceptor only, with no header
   * interceptor.
   */
  private Provider<OkHttpClient> provideVoucherkHttpClientProvider;

  private Provider<Retrofit> provideVoucherRetrofitProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<SystemUtils> provideSystemUtilsProvider;

  private Provider<BooleanPreference> provideSavePasswordProvider;

  private Provider<StringPreference> provideChatCodeProvider;

  private Provider<LongPreference> provideUserIdProvider;

  private Provider<StringPreference> provideAvatarProvider;

  private Provider<StringPreference> provideProfileNameProvider;

  private Provider<StringPreference> providePhoneNumberProvider;

  private Provider<BooleanPreference> provideChatOpenedProvider;

  private Provider<BooleanPreference> provideAppKilledProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<GroupRealmRepository> provideGroupRealmRepositoryProvider;

  private Provider<UserRealmRepository> provideUserRealmRepositoryProvider;

  private Provider<MessageRealmRepository> provideMessageRealmRepositoryProvider;

  private Provider<RealmConfiguration> provideRealmConfigurationProvider;

  /**
   * One RealmProvider, made from the single RealmConfiguration, is handed to all three Realm
   * repositories.
   */
  private Provider<RealmProvider> provideRealmProvider;

  private Provider<Mapper<GroupRealm, Group>> provideToGroupMapperProvider;

  private Provider<Mapper<Group, GroupRealm>> provideToGroupRealmMapperProvider;

  private Provider<Mapper<Message, MessageRealm>> provideToMessageRealmMapperProvider;

  private Provider<Mapper<User, UserRealm>> provideToUserRealmMapperProvider;

  private Provider<Mapper<UserRealm, User>> provideToUserMapperProvider;

  private Provider<Mapper<MessageRealm, Message>> provideToMessageMapperProvider;

  private Provider<Glide> provideGlideProvider;

  private Provider<Context> provideContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    // Evaluated only when Java assertions are enabled; build() passes its own builder here, so on
    // that path it is never null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current value of the provider fields
   * it depends on, so a dependency assigned later in this method would be captured as null. For
   * example, provideSharedPreferencesProvider is set before the eight preference bindings that
   * read from it.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so the application module's provider method runs at most
    // once, on the first get(), even when several threads ask at the same time.
    this.providesBewoplanerApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesBewoplanerApplicationFactory.create(
                builder.applicationModule));

    this.provideCacheProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCacheFactory.create(
                builder.apiModule, providesBewoplanerApplicationProvider));

    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLoggingInterceptorFactory.create(builder.apiModule));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideSharedPreferencesFactory.create(
                builder.appPrefsModule, providesBewoplanerApplicationProvider));

    // The login token lives in plain SharedPreferences, while the account number below comes from
    // SecurePreferences; the header interceptor reads both.
    this.provideLoginTokenProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideLoginTokenFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    // These secure preferences back the account number, save-password flag and chat code bindings.
    this.provideSecuredPrefsProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideSecuredPrefsFactory.create(
                builder.appPrefsModule, providesBewoplanerApplicationProvider));

    this.provideAccountNumberProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideAccountNumberFactory.create(
                builder.appPrefsModule, provideSecuredPrefsProvider));

    // Receives providers rather than values, so the token and account number preference objects
    // are created only when the interceptor itself is first built.
    this.provideHeaderInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideHeaderInterceptorFactory.create(
                builder.apiModule, provideLoginTokenProvider, provideAccountNumberProvider));

    // The P3DS client combines the shared cache, the logging interceptor and the header
    // interceptor; all three are assigned above.
    this.provideP3DSOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideP3DSOkHttpClientFactory.create(
                builder.apiModule,
                provideCacheProvider,
                provideLoggingInterceptorProvider,
                provideHeaderInterceptorProvider));

    // The P3DS Retrofit takes its endpoint from this stored preference; the voucher Retrofit gets
    // no such input.
    this.provideApiEndpointProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideApiEndpointFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    // One Gson instance, reached through the converter factory, serves both Retrofit instances.
    this.provideGsonProvider =
        DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));

    this.provideConverterFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvideConverterFactoryFactory.create(builder.apiModule, provideGsonProvider));

    this.provideCallAdapterFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCallAdapterFactoryFactory.create(builder.apiModule));

    // Needs the client, endpoint, converter factory and call adapter factory, and all four
    // providers are already assigned at this point.
    this.provideP3DSRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideP3DSRetrofitFactory.create(
                builder.apiModule,
                provideP3DSOkHttpClientProvider,
                provideApiEndpointProvider,
                provideConverterFactoryProvider,
                provideCallAdapterFactoryProvider));

    // The voucher client shares the same Cache and logging interceptor instances as the P3DS
    // client, since both read the same memoized providers.
    this.provideVoucherkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideVoucherkHttpClientFactory.create(
                builder.apiModule, provideCacheProvider, provideLoggingInterceptorProvider));

    // Reuses the converter and call adapter factories of the P3DS Retrofit, so both APIs parse
    // JSON through the one Gson instance.
    this.provideVoucherRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideVoucherRetrofitFactory.create(
                builder.apiModule,
                provideVoucherkHttpClientProvider,
                provideConverterFactoryProvider,
                provideCallAdapterFactoryProvider));

    this.provideConnectivityManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConnectivityManagerFactory.create(builder.applicationModule));

    // SystemUtils is built around the connectivity manager assigned just above.
    this.provideSystemUtilsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSystemUtilsFactory.create(
                builder.applicationModule, provideConnectivityManagerProvider));

    this.provideSavePasswordProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideSavePasswordFactory.create(
                builder.appPrefsModule, provideSecuredPrefsProvider));

    this.provideChatCodeProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideChatCodeFactory.create(
                builder.appPrefsModule, provideSecuredPrefsProvider));

    this.provideUserIdProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideUserIdFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    this.provideAvatarProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideAvatarFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    this.provideProfileNameProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideProfileNameFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    this.providePhoneNumberProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvidePhoneNumberFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    this.provideChatOpenedProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideChatOpenedFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    this.provideAppKilledProvider =
        DoubleCheck.provider(
            AppPrefsModule_ProvideAppKilledFactory.create(
                builder.appPrefsModule, provideSharedPreferencesProvider));

    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationManagerFactory.create(builder.applicationModule));

    // The Realm configuration comes before the Realm provider, and the provider comes before the
    // three repositories that take it.
    this.provideRealmConfigurationProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideRealmConfigurationFactory.create(builder.repositoryModule));

    this.provideRealmProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideRealmFactory.create(
                builder.repositoryModule, provideRealmConfigurationProvider));

    this.provideToGroupRealmMapperProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideToGroupRealmMapperFactory.create(builder.repositoryModule));

    this.provideToGroupMapperProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideToGroupMapperFactory.create(builder.repositoryModule));

    // Each repository gets the shared RealmProvider plus one mapper in each direction, to-Realm
    // and from-Realm; the user and message repositories below follow the same pattern.
    this.provideGroupRealmRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideGroupRealmRepositoryFactory.create(
                builder.repositoryModule,
                provideRealmProvider,
                provideToGroupRealmMapperProvider,
                provideToGroupMapperProvider));

    this.provideToUserRealmMapperProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideToUserRealmMapperFactory.create(builder.repositoryModule));

    this.provideToUserMapperProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideToUserMapperFactory.create(builder.repositoryModule));

    this.provideUserRealmRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideUserRealmRepositoryFactory.create(
                builder.repositoryModule,
                provideRealmProvider,
                provideToUserRealmMapperProvider,
                provideToUserMapperProvider));

    this.provideToMessageRealmMapperProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideToMessageRealmMapperFactory.create(builder.repositoryModule));

    this.provideToMessageMapperProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideToMessageMapperFactory.create(builder.repositoryModule));

    this.provideMessageRealmRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideMessageRealmRepositoryFactory.create(
                builder.repositoryModule,
                provideRealmProvider,
                provideToMessageRealmMapperProvider,
                provideToMessageMapperProvider));

    // Glide and Context come straight from the application module and depend on no other binding
    // here.
    this.provideGlideProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGlideFactory.create(builder.applicationModule));

    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(BewoplanerApplication conferenceApplication) {
    // Dagger's no-op members injector is used, so no fields of the passed application object are
    // assigned.
    MembersInjectors.<BewoplanerApplication>noOp().injectMembers(conferenceApplication);
  }

  /**
   * Each accessor below returns the memoized instance from its provider, so repeated calls give
   * the same object. For example, the first call here builds the cache, interceptors,
   * OkHttpClient, Gson and factories once, and a later provideVoucherRetrofit() reuses that cache,
   * logging interceptor and both factories.
   */
  @Override
  public Retrofit provideP3DSRetrofit() {
    return provideP3DSRetrofitProvider.get();
  }

  @Override
  public Retrofit provideVoucherRetrofit() {
    return provideVoucherRetrofitProvider.get();
  }

  @Override
  public SystemUtils provideSystemUtils() {
    return provideSystemUtilsProvider.get();
  }

  @Override
  public SecurePreferences provideSecuredPrefs() {
    // Same SecurePreferences instance that backs the account number, save-password and chat code
    // preferences.
    return provideSecuredPrefsProvider.get();
  }

  @Override
  public StringPreference provideApiEndpoint() {
    return provideApiEndpointProvider.get();
  }

  @Override
  public StringPreference provideLoginToken() {
    return provideLoginTokenProvider.get();
  }

  @Override
  public BooleanPreference provideSavePassword() {
    return provideSavePasswordProvider.get();
  }

  @Override
  public StringPreference provideChatCode() {
    return provideChatCodeProvider.get();
  }

  @Override
  public StringPreference provideAccountNumber() {
    return provideAccountNumberProvider.get();
  }

  @Override
  public LongPreference provideUserId() {
    return provideUserIdProvider.get();
  }

  @Override
  public StringPreference provideAvatar() {
    return provideAvatarProvider.get();
  }

  @Override
  public StringPreference provideProfileName() {
    return provideProfileNameProvider.get();
  }

  @Override
  public StringPreference providePhoneNumber() {
    return providePhoneNumberProvider.get();
  }

  @Override
  public BooleanPreference provideChatOpened() {
    return provideChatOpenedProvider.get();
  }

  @Override
  public BooleanPreference provideAppKilled() {
    return provideAppKilledProvider.get();
  }

  @Override
  public NotificationManager provideNotificationManager() {
    return provideNotificationManagerProvider.get();
  }

  @Override
  public GroupRealmRepository provideGroupRealmRepository() {
    return provideGroupRealmRepositoryProvider.get();
  }

  @Override
  public UserRealmRepository provideUserRealmRepository() {
    return provideUserRealmRepositoryProvider.get();
  }

  @Override
  public MessageRealmRepository provideMessageRealmRepository() {
    return provideMessageRealmRepositoryProvider.get();
  }

  @Override
  public RealmProvider provideRealmProvider() {
    // Returns the same RealmProvider the three repositories were given.
    return provideRealmProvider.get();
  }

  @Override
  public SharedPreferences provideSharedPreferences() {
    // Same SharedPreferences instance the non-secure preference wrappers were built on.
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Glide provideGlide() {
    return provideGlideProvider.get();
  }

  @Override
  public Context provideContext() {
    return provideContextProvider.get();
  }

  /**
   * Collects the modules that initialize reads. The setters reject null through
   * Preconditions.checkNotNull, and calling a setter twice keeps the last module passed.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AppPrefsModule appPrefsModule;

    private ApiModule apiModule;

    private RepositoryModule repositoryModule;

    /**
     * Private, so the static builder() method is the only way to obtain a Builder.
     */
    private Builder() {}

    /**
     * Only the application module has no default: build() throws IllegalStateException when it is
     * unset, while the API, prefs and repository modules are created with their no-argument
     * constructors if they were not supplied.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appPrefsModule == null) {
        this.appPrefsModule = new AppPrefsModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Each build() call makes a separate component with its own memoized providers, so the
      // single instances are per component, not per process.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder appPrefsModule(AppPrefsModule appPrefsModule) {
      this.appPrefsModule = Preconditions.checkNotNull(appPrefsModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }
}
