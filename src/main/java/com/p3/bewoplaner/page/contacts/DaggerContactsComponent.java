/*
 * Wires the dependency graph of the contacts screen for Dagger. initialize builds the providers in
 * dependency order. Five providers read from the required ApplicationComponent, and the chat
 * service is created from ChatModule with the Retrofit provider. These feed the presenter members
 * injector, which feeds the presenter factory, which together with the user id provider feeds the
 * fragment injector. inject(ContactsFragment) is the only entry point, and it runs that fragment
 * injector.
 */
package com.p3.bewoplaner.page.contacts;

import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.UserRealmRepository;
import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.page.chat.ChatModule;
import com.p3.bewoplaner.page.chat.ChatModule_ProvideChatServiceFactory;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerContactsComponent implements ContactsComponent {
  private Provider<Retrofit> provideP3DSRetrofitProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<GroupRealmRepository> provideGroupRealmRepositoryProvider;

  private Provider<UserRealmRepository> provideUserRealmRepositoryProvider;

  private Provider<SystemUtils> provideSystemUtilsProvider;

  private Provider<LongPreference> provideUserIdProvider;

  private MembersInjector<ContactsPresenter> contactsPresenterMembersInjector;

  private Provider<ContactsPresenter> contactsPresenterProvider;

  private MembersInjector<ContactsFragment> contactsFragmentMembersInjector;

  private DaggerContactsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each anonymous factory forwards get() to the ApplicationComponent on every call and keeps no
    // value of its own. A null result becomes a NullPointerException with the given message.
    this.provideP3DSRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideP3DSRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first ChatService it produces, so every presenter injected by this
    // component shares one chat service, and the Retrofit provider is read only once for it.
    this.provideChatServiceProvider =
        DoubleCheck.provider(
            ChatModule_ProvideChatServiceFactory.create(
                builder.chatModule, provideP3DSRetrofitProvider));

    this.provideGroupRealmRepositoryProvider =
        new Factory<GroupRealmRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GroupRealmRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideGroupRealmRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideUserRealmRepositoryProvider =
        new Factory<UserRealmRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRealmRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideUserRealmRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSystemUtilsProvider =
        new Factory<SystemUtils>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SystemUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSystemUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideUserIdProvider =
        new Factory<LongPreference>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LongPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideUserId(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This must be built after the five dependency providers, because create() receives them as
    // arguments and its constructor expects them to be non-null.
    this.contactsPresenterMembersInjector =
        ContactsPresenter_MembersInjector.create(
            provideChatServiceProvider,
            provideGroupRealmRepositoryProvider,
            provideUserRealmRepositoryProvider,
            provideSystemUtilsProvider,
            provideUserIdProvider);

    // The factory is not cached, so each read of this provider makes and injects a new
    // ContactsPresenter.
    this.contactsPresenterProvider =
        ContactsPresenter_Factory.create(contactsPresenterMembersInjector);

    // The same user id provider given to the presenter is reused here, so the fragment and the
    // presenter each fetch the user id preference from the application component.
    this.contactsFragmentMembersInjector =
        ContactsFragment_MembersInjector.create(contactsPresenterProvider, provideUserIdProvider);
  }

  @Override
  public void inject(ContactsFragment contactsFragment) {
    contactsFragmentMembersInjector.injectMembers(contactsFragment);
  }

  public static final class Builder {
    private ChatModule chatModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ContactsComponent build() {
      // ChatModule is optional: when none was supplied, a default instance is created here.
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // ApplicationComponent has no default, so build() throws IllegalStateException naming that
      // class if its setter was never called.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactsComponent(this);
    }

    public Builder chatModule(ChatModule chatModule) {
      // Passing null throws at once, so a module set this way can never be null at build time.
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
