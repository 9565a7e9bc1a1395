/*
 * Fills the four @Inject fields of HandleMessagesService from Dagger providers. The constructor or
 * create keeps one provider per field. injectMembers then calls get on each provider and assigns
 * the results to the given service, while each static inject method sets one field from the
 * provider it is passed. Values are taken at injection time, so the service gets whatever instance
 * each provider yields at that moment.
 */
package com.p3.bewoplaner.data.firebase;

import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.utils.LoggedOutUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandleMessagesService_MembersInjector implements MembersInjector<HandleMessagesService> {
  private final Provider<MessageRealmRepository> mMessageRealmRepositoryProvider;

  private final Provider<GroupRealmRepository> mGroupRealmRepositoryProvider;

  private final Provider<LongPreference> mUserIdReferenceProvider;

  private final Provider<LoggedOutUtils> mLoggedOutUtilsProvider;

  public HandleMessagesService_MembersInjector(
      Provider<MessageRealmRepository> mMessageRealmRepositoryProvider,
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider,
      Provider<LongPreference> mUserIdReferenceProvider,
      Provider<LoggedOutUtils> mLoggedOutUtilsProvider) {
    // These asserts only check when assertions are enabled; otherwise a null provider is stored
    // and fails only when get is called on it.
    assert mMessageRealmRepositoryProvider != null;
    this.mMessageRealmRepositoryProvider = mMessageRealmRepositoryProvider;
    assert mGroupRealmRepositoryProvider != null;
    this.mGroupRealmRepositoryProvider = mGroupRealmRepositoryProvider;
    assert mUserIdReferenceProvider != null;
    this.mUserIdReferenceProvider = mUserIdReferenceProvider;
    assert mLoggedOutUtilsProvider != null;
    this.mLoggedOutUtilsProvider = mLoggedOutUtilsProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the Dagger MembersInjector interface.
   */
  public static MembersInjector<HandleMessagesService> create(
      Provider<MessageRealmRepository> mMessageRealmRepositoryProvider,
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider,
      Provider<LongPreference> mUserIdReferenceProvider,
      Provider<LoggedOutUtils> mLoggedOutUtilsProvider) {
    return new HandleMessagesService_MembersInjector(
        mMessageRealmRepositoryProvider,
        mGroupRealmRepositoryProvider,
        mUserIdReferenceProvider,
        mLoggedOutUtilsProvider);
  }

  @Override
  public void injectMembers(HandleMessagesService instance) {
    // A null service fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per call to injectMembers, so calling it again may
    // replace the fields with new instances.
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
    instance.mUserIdReference = mUserIdReferenceProvider.get();
    instance.mLoggedOutUtils = mLoggedOutUtilsProvider.get();
  }

  /**
   * Sets only this one field and leaves the other three as they are; instance is not null-checked
   * here, so a null fails at the field write.
   */
  public static void injectMMessageRealmRepository(HandleMessagesService instance,
      Provider<MessageRealmRepository> mMessageRealmRepositoryProvider) {
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
  }

  public static void injectMGroupRealmRepository(HandleMessagesService instance,
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider) {
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
  }

  public static void injectMUserIdReference(HandleMessagesService instance,
      Provider<LongPreference> mUserIdReferenceProvider) {
    instance.mUserIdReference = mUserIdReferenceProvider.get();
  }

  public static void injectMLoggedOutUtils(HandleMessagesService instance,
      Provider<LoggedOutUtils> mLoggedOutUtilsProvider) {
    instance.mLoggedOutUtils = mLoggedOutUtilsProvider.get();
  }
}
