/*
 * A Dagger MembersInjector for ReplyNotificationReceiver: it holds one Provider per injected
 * field, and injectMembers fills every field of a receiver from those providers. The constructor
 * and create take the seven providers in one fixed order, which callers must match. The static
 * inject methods each set a single field from a provider passed in. The user-id provider feeds
 * both mUserIdPreference and mUserIdReference, calling get once for each.
 */
package com.p3.bewoplaner.data.firebase;

import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyNotificationReceiver_MembersInjector implements MembersInjector<ReplyNotificationReceiver> {
  private final Provider<ChatService> mChatServiceProvider;

  private final Provider<LongPreference> mUserIdPreferenceProvider;

  private final Provider<StringPreference> mAvatarPreferenceProvider;

  private final Provider<StringPreference> mProfileNamePreferenceProvider;

  private final Provider<RealmProvider> mRealmProvider;

  private final Provider<MessageRealmRepository> mMessageRealmRepositoryProvider;

  private final Provider<GroupRealmRepository> mGroupRealmRepositoryProvider;

  /**
   * The asserts run only when JVM assertions are enabled; otherwise a null provider is stored and
   * fails only when injectMembers calls get on it.
   */
  public ReplyNotificationReceiver_MembersInjector(Provider<ChatService> mChatServiceProvider, Provider<LongPreference> mUserIdPreferenceProvider, Provider<StringPreference> mAvatarPreferenceProvider, Provider<StringPreference> mProfileNamePreferenceProvider, Provider<RealmProvider> mRealmProvider, Provider<MessageRealmRepository> mMessageRealmRepositoryProvider, Provider<GroupRealmRepository> mGroupRealmRepositoryProvider) {  
      assert mChatServiceProvider != null;
    this.mChatServiceProvider = mChatServiceProvider;
      assert mUserIdPreferenceProvider != null;
    this.mUserIdPreferenceProvider = mUserIdPreferenceProvider;
      assert mAvatarPreferenceProvider != null;
    this.mAvatarPreferenceProvider = mAvatarPreferenceProvider;
      assert mProfileNamePreferenceProvider != null;
    this.mProfileNamePreferenceProvider = mProfileNamePreferenceProvider;
      assert mRealmProvider != null;
    this.mRealmProvider = mRealmProvider;
      assert mMessageRealmRepositoryProvider != null;
    this.mMessageRealmRepositoryProvider = mMessageRealmRepositoryProvider;
      assert mGroupRealmRepositoryProvider != null;
    this.mGroupRealmRepositoryProvider = mGroupRealmRepositoryProvider;
  }

  /**
   * Static factory that passes the providers through in the same order and returns the injector as
   * the MembersInjector interface.
   */
  public static MembersInjector<ReplyNotificationReceiver> create(Provider<ChatService> mChatServiceProvider, Provider<LongPreference> mUserIdPreferenceProvider, Provider<StringPreference> mAvatarPreferenceProvider, Provider<StringPreference> mProfileNamePreferenceProvider, Provider<RealmProvider> mRealmProvider, Provider<MessageRealmRepository> mMessageRealmRepositoryProvider, Provider<GroupRealmRepository> mGroupRealmRepositoryProvider) {  
      return new ReplyNotificationReceiver_MembersInjector(mChatServiceProvider, mUserIdPreferenceProvider, mAvatarPreferenceProvider, mProfileNamePreferenceProvider, mRealmProvider, mMessageRealmRepositoryProvider, mGroupRealmRepositoryProvider);
  }

  @Override
  public void injectMembers(ReplyNotificationReceiver instance) {  
    // A null target is rejected at once with this message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens at injection time; whether repeated injections share one object depends on
    // how the provider is scoped.
    instance.mChatService = mChatServiceProvider.get();
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
    instance.mRealmProvider = mRealmProvider.get();
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
    // No separate provider exists for this field, so it is filled by a second get on the user-id
    // provider.
    instance.mUserIdReference = mUserIdPreferenceProvider.get();
  }

  /**
   * Each static setter asks its provider for a fresh value and sets only its own field, leaving
   * all other fields untouched.
   */
  public static void injectMChatService(ReplyNotificationReceiver instance, Provider<ChatService> mChatServiceProvider) {
    instance.mChatService = mChatServiceProvider.get();
  }

  public static void injectMUserIdPreference(ReplyNotificationReceiver instance, Provider<LongPreference> mUserIdPreferenceProvider) {
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
  }

  public static void injectMAvatarPreference(ReplyNotificationReceiver instance, Provider<StringPreference> mAvatarPreferenceProvider) {
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
  }

  public static void injectMProfileNamePreference(ReplyNotificationReceiver instance, Provider<StringPreference> mProfileNamePreferenceProvider) {
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
  }

  public static void injectMRealmProvider(ReplyNotificationReceiver instance, Provider<RealmProvider> mRealmProvider) {
    instance.mRealmProvider = mRealmProvider.get();
  }

  public static void injectMMessageRealmRepository(ReplyNotificationReceiver instance, Provider<MessageRealmRepository> mMessageRealmRepositoryProvider) {
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
  }

  public static void injectMGroupRealmRepository(ReplyNotificationReceiver instance, Provider<GroupRealmRepository> mGroupRealmRepositoryProvider) {
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, this setter takes its own provider argument, so the caller decides where
   * mUserIdReference comes from.
   */
  public static void injectMUserIdReference(ReplyNotificationReceiver instance, Provider<LongPreference> mUserIdReferenceProvider) {
    instance.mUserIdReference = mUserIdReferenceProvider.get();
  }
}
