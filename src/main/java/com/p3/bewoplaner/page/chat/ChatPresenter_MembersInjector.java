/*
 * Fills ChatPresenter's injectable fields from eight Dagger providers: the chat service, message
 * and group repositories, system utilities, three preferences and a realm provider. The providers
 * are captured once at construction. injectMembers asks every one of them for a value on each
 * call, so whether two presenters share an object depends on each provider's scope. The static
 * inject methods set a single field from a given provider and leave the others unchanged.
 */
package com.p3.bewoplaner.page.chat;

import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  /**
   * One provider per injected field, each final and asserted non-null in the constructor.
   */
  private final Provider<ChatService> mChatServiceProvider;

  private final Provider<MessageRealmRepository> mMessageRealmRepositoryProvider;

  private final Provider<GroupRealmRepository> mGroupRealmRepositoryProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<LongPreference> mUserIdPreferenceProvider;

  /**
   * Both StringPreference providers have the same type, so they are told apart only by parameter
   * position; swapping the avatar and profile-name arguments would compile and inject the wrong
   * preference.
   */
  private final Provider<StringPreference> mAvatarPreferenceProvider;

  private final Provider<StringPreference> mProfileNamePreferenceProvider;

  private final Provider<RealmProvider> mRealmProvider;

  public ChatPresenter_MembersInjector(
      Provider<ChatService> mChatServiceProvider, 
      Provider<MessageRealmRepository> mMessageRealmRepositoryProvider, 
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider, 
      Provider<SystemUtils> mSystemUtilsProvider, 
      Provider<LongPreference> mUserIdPreferenceProvider, 
      Provider<StringPreference> mAvatarPreferenceProvider, 
      Provider<StringPreference> mProfileNamePreferenceProvider, 
      Provider<RealmProvider> mRealmProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider is stored and
    // fails with NullPointerException on the first injectMembers.
    assert mChatServiceProvider != null;
    this.mChatServiceProvider = mChatServiceProvider;
    assert mMessageRealmRepositoryProvider != null;
    this.mMessageRealmRepositoryProvider = mMessageRealmRepositoryProvider;
    assert mGroupRealmRepositoryProvider != null;
    this.mGroupRealmRepositoryProvider = mGroupRealmRepositoryProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mUserIdPreferenceProvider != null;
    this.mUserIdPreferenceProvider = mUserIdPreferenceProvider;
    assert mAvatarPreferenceProvider != null;
    this.mAvatarPreferenceProvider = mAvatarPreferenceProvider;
    assert mProfileNamePreferenceProvider != null;
    this.mProfileNamePreferenceProvider = mProfileNamePreferenceProvider;
    assert mRealmProvider != null;
    this.mRealmProvider = mRealmProvider;
  }

  /**
   * Overwrites all eight fields each time it is called, so calling it again on the same presenter
   * replaces any values already set.
   */
  @Override
  public void injectMembers(ChatPresenter instance) {
    // Rejects null explicitly so the failure names the cause instead of surfacing at the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If a provider throws, fields set before it keep
    // their new values and the rest keep their old ones.
    instance.mChatService = mChatServiceProvider.get();
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
    instance.mSystemUtils = mSystemUtilsProvider.get();
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
    instance.mRealmProvider = mRealmProvider.get();
  }

  /**
   * Arguments are passed straight to the constructor in the same order, so callers must follow
   * this exact sequence, especially for the two StringPreference providers.
   */
  public static MembersInjector<ChatPresenter> create(
      Provider<ChatService> mChatServiceProvider, 
      Provider<MessageRealmRepository> mMessageRealmRepositoryProvider, 
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider, 
      Provider<SystemUtils> mSystemUtilsProvider, 
      Provider<LongPreference> mUserIdPreferenceProvider, 
      Provider<StringPreference> mAvatarPreferenceProvider, 
      Provider<StringPreference> mProfileNamePreferenceProvider, 
      Provider<RealmProvider> mRealmProvider) {
    return new ChatPresenter_MembersInjector(mChatServiceProvider, mMessageRealmRepositoryProvider, mGroupRealmRepositoryProvider, mSystemUtilsProvider, mUserIdPreferenceProvider, mAvatarPreferenceProvider, mProfileNamePreferenceProvider, mRealmProvider);
  }

  /**
   * Calls get on the given provider on every use, so whether the instance is new or shared depends
   * on that provider.
   */
  public static void injectMChatService(ChatPresenter instance, Provider<ChatService> mChatServiceProvider) {
    instance.mChatService = mChatServiceProvider.get();
  }

  public static void injectMMessageRealmRepository(ChatPresenter instance, Provider<MessageRealmRepository> mMessageRealmRepositoryProvider) {
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
  }

  public static void injectMGroupRealmRepository(ChatPresenter instance, Provider<GroupRealmRepository> mGroupRealmRepositoryProvider) {
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
  }

  public static void injectMSystemUtils(ChatPresenter instance, Provider<SystemUtils> mSystemUtilsProvider) {
    instance.mSystemUtils = mSystemUtilsProvider.get();
  }

  public static void injectMUserIdPreference(ChatPresenter instance, Provider<LongPreference> mUserIdPreferenceProvider) {
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
  }

  public static void injectMAvatarPreference(ChatPresenter instance, Provider<StringPreference> mAvatarPreferenceProvider) {
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
  }

  public static void injectMProfileNamePreference(ChatPresenter instance, Provider<StringPreference> mProfileNamePreferenceProvider) {
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
  }

  public static void injectMRealmProvider(ChatPresenter instance, Provider<RealmProvider> mRealmProvider) {
    instance.mRealmProvider = mRealmProvider.get();
  }
}
