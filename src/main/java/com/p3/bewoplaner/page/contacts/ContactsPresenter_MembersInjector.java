/*
 * Fills the five injectable fields of a ContactsPresenter from Dagger providers. The component
 * passes one provider per dependency to create(). injectMembers then calls each provider's get()
 * and writes the result straight into the presenter's fields, so those fields cannot be private.
 * The static inject methods each set a single field from a provider the caller supplies, and they
 * skip the null check on the instance.
 */
package com.p3.bewoplaner.page.contacts;

import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.UserRealmRepository;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsPresenter_MembersInjector
    implements MembersInjector<ContactsPresenter> {
  private final Provider<ChatService> mChatServiceProvider;

  private final Provider<GroupRealmRepository> mGroupRealmRepositoryProvider;

  private final Provider<UserRealmRepository> mUserRealmRepositoryProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<LongPreference> mUserIdReferenceProvider;

  public ContactsPresenter_MembersInjector(
      Provider<ChatService> mChatServiceProvider,
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider,
      Provider<UserRealmRepository> mUserRealmRepositoryProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<LongPreference> mUserIdReferenceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and only fails later in injectMembers, with a NullPointerException on its get() call.
    assert mChatServiceProvider != null;
    this.mChatServiceProvider = mChatServiceProvider;
    assert mGroupRealmRepositoryProvider != null;
    this.mGroupRealmRepositoryProvider = mGroupRealmRepositoryProvider;
    assert mUserRealmRepositoryProvider != null;
    this.mUserRealmRepositoryProvider = mUserRealmRepositoryProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mUserIdReferenceProvider != null;
    this.mUserIdReferenceProvider = mUserIdReferenceProvider;
  }

  public static MembersInjector<ContactsPresenter> create(
      Provider<ChatService> mChatServiceProvider,
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider,
      Provider<UserRealmRepository> mUserRealmRepositoryProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<LongPreference> mUserIdReferenceProvider) {
    return new ContactsPresenter_MembersInjector(
        mChatServiceProvider,
        mGroupRealmRepositoryProvider,
        mUserRealmRepositoryProvider,
        mSystemUtilsProvider,
        mUserIdReferenceProvider);
  }

  @Override
  public void injectMembers(ContactsPresenter instance) {
    // Rejecting a null presenter up front gives a message that names the cause, instead of a bare
    // NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called on every injection, so whether two presenters share an instance depends
    // on the provider: the component caches the chat service provider, while the other providers
    // ask the application component each time.
    instance.mChatService = mChatServiceProvider.get();
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
    instance.mUserRealmRepository = mUserRealmRepositoryProvider.get();
    instance.mSystemUtils = mSystemUtilsProvider.get();
    instance.mUserIdReference = mUserIdReferenceProvider.get();
  }

  /**
   * Sets only the chat service field. A null instance throws a plain NullPointerException on the
   * assignment rather than the descriptive message used in injectMembers.
   */
  public static void injectMChatService(
      ContactsPresenter instance, Provider<ChatService> mChatServiceProvider) {
    instance.mChatService = mChatServiceProvider.get();
  }

  public static void injectMGroupRealmRepository(
      ContactsPresenter instance, Provider<GroupRealmRepository> mGroupRealmRepositoryProvider) {
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
  }

  public static void injectMUserRealmRepository(
      ContactsPresenter instance, Provider<UserRealmRepository> mUserRealmRepositoryProvider) {
    instance.mUserRealmRepository = mUserRealmRepositoryProvider.get();
  }

  public static void injectMSystemUtils(
      ContactsPresenter instance, Provider<SystemUtils> mSystemUtilsProvider) {
    instance.mSystemUtils = mSystemUtilsProvider.get();
  }

  public static void injectMUserIdReference(
      ContactsPresenter instance, Provider<LongPreference> mUserIdReferenceProvider) {
    instance.mUserIdReference = mUserIdReferenceProvider.get();
  }
}
