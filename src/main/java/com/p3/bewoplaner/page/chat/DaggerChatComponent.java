/*
 * Builds the dependency graph for the chat screens. The Builder collects a LoginModule and a
 * ChatModule, both optional, and an ApplicationComponent, which is required. initialize then wires
 * the providers in dependency order. Most providers are thin Factory wrappers that ask the
 * ApplicationComponent on every get() and reject null. The chat, login, register and voucher
 * services and the ChatPresenter are wrapped in DoubleCheck, so each component instance creates
 * them once. inject hands a BaseChatActivity to a members injector that fills it from five
 * providers, including both presenters.
 */
package com.p3.bewoplaner.page.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.data.api.services.ChatService;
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
import com.p3.bewoplaner.page.login.LoginModule;
import com.p3.bewoplaner.page.login.LoginModule_ProvideLoginServiceFactory;
import com.p3.bewoplaner.page.login.LoginModule_ProvideRegisterServiceFactory;
import com.p3.bewoplaner.page.login.LoginModule_ProvideVoucherServiceFactory;
import com.p3.bewoplaner.page.login.LoginPresenter;
import com.p3.bewoplaner.page.login.LoginPresenter_Factory;
import com.p3.bewoplaner.page.login.LoginPresenter_MembersInjector;
import com.p3.bewoplaner.utils.SystemUtils;
import com.securepreferences.SecurePreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each instance holds its own set of providers, so cached objects such as the chat presenter are
 * shared only by activities injected through the same instance.
 */
public final class DaggerChatComponent implements ChatComponent {
  /**
   * Fills the presenter from eight providers: the chat service, the message and group
   * repositories, system utils, user id, avatar, profile name and realm.
   */
  private MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  /**
   * Cached by DoubleCheck, so every get() on one component returns the same ChatPresenter.
   */
  private Provider<ChatPresenter> chatPresenterProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<RegisterService> provideRegisterServiceProvider;

  /**
   * This Retrofit is separate from the P3DS Retrofit, and only the voucher service is built from
   * it.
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

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * This one Retrofit source feeds the chat, login and register services.
   */
  private Provider<Retrofit> provideP3DSRetrofitProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<BooleanPreference> provideChatOpenedProvider;

  /**
   * Used by inject. It takes five providers, including both presenters, so it is assigned last in
   * initialize.
   */
  private MembersInjector<BaseChatActivity> baseChatActivityMembersInjector;

  /**
   * Reached only from Builder.build, after the application component has been checked and any
   * missing modules have been defaulted. The assert runs only when assertions are enabled.
   */
  private DaggerChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields in dependency order. A provider must be assigned before it is passed on,
   * because each factory receives the field's current value and would keep null if the field were
   * set later. For example, provideChatServiceProvider needs provideP3DSRetrofitProvider, which is
   * set just above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies the builder's application component when it is created and
    // delegates on every get(), with no caching of its own. If the component returns null,
    // checkNotNull throws a NullPointerException with the given message.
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

    // DoubleCheck caches the first result, so the chat service is created once per component from
    // the chat module and the P3DS Retrofit.
    this.provideChatServiceProvider =
        DoubleCheck.provider(
            ChatModule_ProvideChatServiceFactory.create(
                builder.chatModule, provideP3DSRetrofitProvider));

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

    // The argument order must match the parameters of ChatPresenter_MembersInjector.create.
    // Swapping two providers of the same type, such as avatar and profile name, would still
    // compile but would inject the wrong values.
    this.chatPresenterMembersInjector =
        ChatPresenter_MembersInjector.create(
            provideChatServiceProvider,
            provideMessageRealmRepositoryProvider,
            provideGroupRealmRepositoryProvider,
            provideSystemUtilsProvider,
            provideUserIdProvider,
            provideAvatarProvider,
            provideProfileNameProvider,
            provideRealmProvider);

    // The presenter is built through its members injector and then cached, so it is created on the
    // first get() and reused after that.
    this.chatPresenterProvider =
        DoubleCheck.provider(ChatPresenter_Factory.create(chatPresenterMembersInjector));

    // The login and register services share the P3DS Retrofit and the builder's login module, and
    // each is cached per component.
    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginServiceFactory.create(
                builder.loginModule, provideP3DSRetrofitProvider));

    this.provideRegisterServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideRegisterServiceFactory.create(
                builder.loginModule, provideP3DSRetrofitProvider));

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

    // The voucher service is the only one built from the voucher Retrofit, again through the login
    // module and cached per component.
    this.provideVoucherServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideVoucherServiceFactory.create(
                builder.loginModule, provideVoucherRetrofitProvider));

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

    // Takes twenty-two providers in the order of the parameters of
    // LoginPresenter_MembersInjector.create. Many are the same provider objects given to the chat
    // presenter, such as user id, avatar, system utils, the repositories and realm, so both
    // presenters draw from the same sources. As with the chat presenter, two same-typed providers
    // swapped here would compile silently.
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

    // Unlike the chat presenter, this provider is not wrapped in DoubleCheck, so each get() builds
    // and injects a new LoginPresenter.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(loginPresenterMembersInjector);

    // Only the activity injector uses this preference; neither presenter receives it.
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

    // Needs both presenter providers and the chat-opened preference, which are all assigned above
    // this line.
    this.baseChatActivityMembersInjector =
        BaseChatActivity_MembersInjector.create(
            provideUserIdProvider,
            chatPresenterProvider,
            provideSystemUtilsProvider,
            loginPresenterProvider,
            provideChatOpenedProvider);
  }

  /**
   * Fills the activity's injected fields. Every call receives the same cached chat presenter but a
   * fresh login presenter.
   */
  @Override
  public void inject(BaseChatActivity baseChatActivity) {
    baseChatActivityMembersInjector.injectMembers(baseChatActivity);
  }

  /**
   * Collects the two modules and the application component. The setters may be called in any order
   * before build.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private ChatModule chatModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Missing modules are replaced with new default instances, but the application component has
     * no default. If it was never set, build throws an IllegalStateException naming its class. For
     * example, builder().applicationComponent(app).build() yields a component with a new
     * ChatModule and a new LoginModule.
     */
    public ChatComponent build() {
      if (chatModule == null) {
          this.chatModule = new ChatModule();
      }
        if (loginModule == null) {
            this.loginModule = new LoginModule();
        }
        if (applicationComponent == null) {
            throw new IllegalStateException(
                    ApplicationComponent.class.getCanonicalName() + " must be set");
        }
      return new DaggerChatComponent(this);
    }

    /**
     * checkNotNull makes an explicit null fail here, rather than letting build silently replace it
     * with the default.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
        return this;
    }

    /**
     * Follows the same rule as loginModule: null is rejected here, while leaving the module unset
     * lets build create a default.
     */
    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
        return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
