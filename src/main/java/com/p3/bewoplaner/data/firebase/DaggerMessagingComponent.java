/*
 * Wires the messaging services and the reply-notification receiver to their dependencies, taking
 * most objects from an ApplicationComponent and a few from LoginModule and ChatModule. A caller
 * gets a Builder, sets the ApplicationComponent (the two modules are optional), and calls build().
 * build() runs initialize() once, which creates every provider and members injector in advance.
 * The inject methods then pass a service or receiver to its members injector, which fills that
 * object's fields from these providers. Providers wrapped in DoubleCheck keep one instance per
 * component, while the anonymous Factory providers ask the ApplicationComponent again on every
 * get().
 */
package com.p3.bewoplaner.data.firebase;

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
import com.p3.bewoplaner.page.chat.ChatModule;
import com.p3.bewoplaner.page.chat.ChatModule_ProvideChatServiceFactory;
import com.p3.bewoplaner.page.login.LoginModule;
import com.p3.bewoplaner.page.login.LoginModule_ProvideLoginServiceFactory;
import com.p3.bewoplaner.page.login.LoginModule_ProvideRegisterServiceFactory;
import com.p3.bewoplaner.page.login.LoginModule_ProvideVoucherServiceFactory;
import com.p3.bewoplaner.page.login.LoginPresenter;
import com.p3.bewoplaner.page.login.LoginPresenter_Factory;
import com.p3.bewoplaner.page.login.LoginPresenter_MembersInjector;
import com.p3.bewoplaner.utils.LoggedOutUtils;
import com.p3.bewoplaner.utils.LoggedOutUtils_Factory;
import com.p3.bewoplaner.utils.LoggedOutUtils_MembersInjector;
import com.p3.bewoplaner.utils.SystemUtils;
import com.securepreferences.SecurePreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements MessagingComponent. Its fields are all assigned in initialize() and are not
 * reassigned afterwards, so one built instance can inject any number of services and receivers.
 * Two built instances do not share the objects cached through DoubleCheck.
 */
public final class DaggerMessagingComponent implements MessagingComponent {
    /**
     * Wrapped in DoubleCheck, so at most one LoginService is created per component. It is built
     * from the same P3DS Retrofit as RegisterService and ChatService.
     */
    private Provider<LoginService> provideLoginServiceProvider;

    /**
     * Kept apart from provideP3DSRetrofitProvider. Only VoucherService is built from this
     * Retrofit.
     */
    private Provider<Retrofit> provideVoucherRetrofitProvider;

    private Provider<RegisterService> provideRegisterServiceProvider;

    /**
     * The one Retrofit source shared by LoginService, RegisterService and ChatService.
     */
    private Provider<Retrofit> provideP3DSRetrofitProvider;

    private Provider<VoucherService> provideVoucherServiceProvider;

    private Provider<MessageRealmRepository> provideMessageRealmRepositoryProvider;

    private Provider<GroupRealmRepository> provideGroupRealmRepositoryProvider;

    private Provider<LongPreference> provideUserIdProvider;

    /**
     * Fills a HandleMessagesService from the message and group repositories, the user id
     * preference and the cached LoggedOutUtils.
     */
    private MembersInjector<HandleMessagesService> handleMessagesServiceMembersInjector;

    /**
     * Needs only the cached RegisterService.
     */
    private MembersInjector<MessagingInstanceIdService> messagingInstanceIdServiceMembersInjector;

    private Provider<UserRealmRepository> provideUserRealmRepositoryProvider;

    private Provider<RealmProvider> provideRealmProvider;

    private Provider<BooleanPreference> provideAppKilledProvider;

    private Provider<BooleanPreference> provideSavePasswordProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<Glide> provideGlideProvider;

    private Provider<Context> provideContextProvider;

    private Provider<StringPreference> provideApiEndpointProvider;

    private Provider<StringPreference> provideLoginTokenProvider;

    private Provider<StringPreference> provideChatCodeProvider;

    private Provider<StringPreference> provideAccountNumberProvider;

    private Provider<StringPreference> provideAvatarProvider;

    private Provider<StringPreference> provideProfileNameProvider;

    private Provider<StringPreference> providePhoneNumberProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<SecurePreferences> provideSecuredPrefsProvider;

    private Provider<SystemUtils> provideSystemUtilsProvider;

    /**
     * Fills a LoginPresenter from twenty-two providers, and its argument order is fixed in
     * initialize().
     */
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    /**
     * Not wrapped in DoubleCheck, so this component keeps no LoginPresenter of its own.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoggedOutUtils> loggedOutUtilsMembersInjector;

    /**
     * Cached through DoubleCheck, so every HandleMessagesService injected by this component
     * receives the same LoggedOutUtils.
     */
    private Provider<LoggedOutUtils> loggedOutUtilsProvider;

    private Provider<ChatService> provideChatServiceProvider;

    /**
     * Fills a ReplyNotificationReceiver from the chat service, the user, avatar and profile
     * preferences, the Realm provider and two repositories.
     */
    private MembersInjector<ReplyNotificationReceiver> replyNotificationReceiverMembersInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a missing
     * ApplicationComponent. The assert runs only when Java assertions are enabled.
     */
    private DaggerMessagingComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new, empty Builder. Nothing is validated until build() is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each create call stores the provider field as it is at that moment, so a
     * field used before its assignment would be passed as null. For example,
     * provideP3DSRetrofitProvider is set before the register, login and chat service factories
     * that read it, and loginPresenterProvider is set before the LoggedOutUtils injector that
     * takes it.
     */
    private void initialize(final Builder builder) {
        // Each anonymous Factory copies builder.applicationComponent into a final field when it is
        // created, so later calls on the Builder do not change this component. If the component
        // method returns null, get() throws a NullPointerException carrying the quoted message.
        this.provideP3DSRetrofitProvider = new Factory<Retrofit>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideP3DSRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck creates the RegisterService on the first get() and returns that same object
        // afterwards. Both the instance-id service and LoginPresenter therefore see one instance.
        this.provideRegisterServiceProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideRegisterServiceFactory.create(
                                builder.loginModule, provideP3DSRetrofitProvider));
        // Built right after RegisterService because it stores that provider field.
        this.messagingInstanceIdServiceMembersInjector =
                MessagingInstanceIdService_MembersInjector.create(provideRegisterServiceProvider);
        // No caching happens here. Whether repeated get() calls return one repository depends on
        // the ApplicationComponent.
        this.provideMessageRealmRepositoryProvider = new Factory<MessageRealmRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public MessageRealmRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideMessageRealmRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Shared by the HandleMessagesService, LoginPresenter and ReplyNotificationReceiver
        // injectors.
        this.provideGroupRealmRepositoryProvider = new Factory<GroupRealmRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public GroupRealmRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideGroupRealmRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The user id preference reaches the message handler, the login presenter and the reply
        // receiver.
        this.provideUserIdProvider = new Factory<LongPreference>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public LongPreference get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideUserId(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Only the LoggedOutUtils injector uses the app-killed flag.
        this.provideAppKilledProvider = new Factory<BooleanPreference>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public BooleanPreference get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideAppKilled(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The save-password flag goes to both LoginPresenter and LoggedOutUtils.
        this.provideSavePasswordProvider = new Factory<BooleanPreference>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public BooleanPreference get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideSavePassword(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The NotificationManager is passed on to both LoginPresenter and LoggedOutUtils.
        this.provideNotificationManagerProvider = new Factory<NotificationManager>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public NotificationManager get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideNotificationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Uses the same loginModule and P3DS Retrofit as RegisterService, and it is also cached
        // once per component.
        this.provideLoginServiceProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideLoginServiceFactory.create(
                                builder.loginModule, provideP3DSRetrofitProvider));
        // The voucher Retrofit is asked for separately from the P3DS one, and it feeds only
        // VoucherService.
        this.provideVoucherRetrofitProvider = new Factory<Retrofit>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideVoucherRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Cached like the other services, but built from provideVoucherRetrofitProvider.
        this.provideVoucherServiceProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideVoucherServiceFactory.create(
                                builder.loginModule, provideVoucherRetrofitProvider));
        // Of the string preferences that follow, the API endpoint, login token, chat code, account
        // number and phone number go only to LoginPresenter. Avatar and profile name also reach
        // ReplyNotificationReceiver.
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
        // Plain and secure preferences, along with SystemUtils, are used only by the
        // LoginPresenter injector.
        this.provideSharedPreferencesProvider = new Factory<SharedPreferences>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideSharedPreferences(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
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
        // The user repository feeds only LoginPresenter, while the Realm provider below also feeds
        // ReplyNotificationReceiver.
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
        // Glide is handed only to LoginPresenter.
        this.provideGlideProvider = new Factory<Glide>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Glide get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideGlide(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The Context goes to both LoginPresenter and LoggedOutUtils.
        this.provideContextProvider = new Factory<Context>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        applicationComponent.provideContext(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The arguments are matched by position. Many of them share a type, such as eight
        // StringPreference and two BooleanPreference values, so swapping two of them would still
        // compile but would fill the wrong presenter fields. Every provider listed must already be
        // assigned above.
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
        // The factory runs the members injector above on the presenter it creates. Because this
        // provider is not wrapped in DoubleCheck, no presenter instance is kept at this level.
        this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);
        // The two BooleanPreference arguments, app-killed then save-password, are also matched by
        // position. This injector depends on loginPresenterProvider, so it must follow that
        // assignment.
        this.loggedOutUtilsMembersInjector =
                LoggedOutUtils_MembersInjector.create(
                        provideAppKilledProvider,
                        provideSavePasswordProvider,
                        provideNotificationManagerProvider,
                        loginPresenterProvider,
                        provideContextProvider);
        // LoggedOutUtils is created on the first get() and reused for the life of this component.
        this.loggedOutUtilsProvider =
                DoubleCheck.provider(LoggedOutUtils_Factory.create(loggedOutUtilsMembersInjector));
        // Must come after loggedOutUtilsProvider, because it stores that field when it is created.
        this.handleMessagesServiceMembersInjector =
                HandleMessagesService_MembersInjector.create(
                        provideMessageRealmRepositoryProvider,
                        provideGroupRealmRepositoryProvider,
                        provideUserIdProvider,
                        loggedOutUtilsProvider);
        // Uses builder.chatModule, which build() has already defaulted if unset, together with the
        // shared P3DS Retrofit. The ChatService is cached once per component.
        this.provideChatServiceProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideChatServiceFactory.create(
                                builder.chatModule, provideP3DSRetrofitProvider));
        // Assigned last because it depends on provideChatServiceProvider, which is assigned just
        // above.
        this.replyNotificationReceiverMembersInjector =
                ReplyNotificationReceiver_MembersInjector.create(
                        provideChatServiceProvider,
                        provideUserIdProvider,
                        provideAvatarProvider,
                        provideProfileNameProvider,
                        provideRealmProvider,
                        provideMessageRealmRepositoryProvider,
                        provideGroupRealmRepositoryProvider);
    }

    /**
     * Fills the fields of the given service from the cached RegisterService. Calling it again on
     * the same object injects the fields again.
     */
    @Override
    public void inject(MessagingInstanceIdService messagingInstanceIdService) {
        messagingInstanceIdServiceMembersInjector.injectMembers(messagingInstanceIdService);
    }

    /**
     * Gives the service the repositories, the user id preference and the one LoggedOutUtils held
     * by this component.
     */
    @Override
    public void inject(HandleMessagesService handleMessagesService) {
        handleMessagesServiceMembersInjector.injectMembers(handleMessagesService);
    }

    /**
     * Gives the receiver the cached ChatService, so replies from several receivers injected here
     * share one service instance.
     */
    @Override
    public void inject(ReplyNotificationReceiver replyNotificationReceiver) {
        replyNotificationReceiverMembersInjector.injectMembers(replyNotificationReceiver);
    }

    /**
     * Collects the two modules and the ApplicationComponent before a component is built. Its
     * setters return the Builder so calls can be chained.
     */
    public static final class Builder {
        private LoginModule loginModule;

        private ChatModule chatModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Can be called more than once. Each call returns a separate component with its own cached
         * services, while the defaulted modules stay on the Builder and are reused.
         */
        public MessagingComponent build() {
            // A missing module is replaced with a newly constructed one, so callers may skip
            // loginModule() and chatModule().
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (chatModule == null) {
                this.chatModule = new ChatModule();
            }
            // The ApplicationComponent has no default. Building without it throws an
            // IllegalStateException that names ApplicationComponent's canonical class.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMessagingComponent(this);
        }

        /**
         * A null argument throws a NullPointerException at once, rather than letting build() fall
         * back to a default module.
         */
        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        /**
         * The same rule holds here: null is rejected, and a missing value is defaulted only by
         * build().
         */
        public Builder chatModule(ChatModule chatModule) {
            this.chatModule = Preconditions.checkNotNull(chatModule);
            return this;
        }

        /**
         * Null is rejected here, so the only way to reach the IllegalStateException in build() is
         * never to call this method.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
