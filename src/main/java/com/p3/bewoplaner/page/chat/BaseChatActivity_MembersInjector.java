/*
 * Fills the five @Inject fields of BaseChatActivity from Providers. The constructor, or the
 * equivalent create factory, stores one Provider per field, and injectMembers calls get on each
 * one and assigns the result. The static inject methods do the same for a single field. Each
 * injection calls get again, so whether activities share instances depends on how each Provider is
 * scoped.
 */
package com.p3.bewoplaner.page.chat;

import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.page.login.LoginPresenter;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseChatActivity_MembersInjector implements MembersInjector<BaseChatActivity> {
  private final Provider<LongPreference> mUserIdPreferenceProvider;

  private final Provider<ChatPresenter> mChatPresenterProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<BooleanPreference> mChatOpenedPrefProvider;

  public BaseChatActivity_MembersInjector(
      Provider<LongPreference> mUserIdPreferenceProvider,
      Provider<ChatPresenter> mChatPresenterProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<BooleanPreference> mChatOpenedPrefProvider) {
    // These checks run only with assertions enabled. Otherwise a null Provider is stored and fails
    // later, when injectMembers calls get.
    assert mUserIdPreferenceProvider != null;
    this.mUserIdPreferenceProvider = mUserIdPreferenceProvider;
    assert mChatPresenterProvider != null;
    this.mChatPresenterProvider = mChatPresenterProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    assert mChatOpenedPrefProvider != null;
    this.mChatOpenedPrefProvider = mChatOpenedPrefProvider;
  }

  /**
   * Builds an injector identical to one made through the constructor, with the same Provider
   * order.
   */
  public static MembersInjector<BaseChatActivity> create(
      Provider<LongPreference> mUserIdPreferenceProvider,
      Provider<ChatPresenter> mChatPresenterProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<BooleanPreference> mChatOpenedPrefProvider) {
    return new BaseChatActivity_MembersInjector(
        mUserIdPreferenceProvider,
        mChatPresenterProvider,
        mSystemUtilsProvider,
        mLoginPresenterProvider,
        mChatOpenedPrefProvider);
  }

  @Override
  public void injectMembers(BaseChatActivity instance) {
    // Rejects a null activity before any Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments do not depend on each other, so their order does not matter.
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
    instance.mChatPresenter = mChatPresenterProvider.get();
    instance.mSystemUtils = mSystemUtilsProvider.get();
    instance.mLoginPresenter = mLoginPresenterProvider.get();
    instance.mChatOpenedPref = mChatOpenedPrefProvider.get();
  }

  /**
   * Sets just this one field. Unlike injectMembers, it does not check the instance for null.
   */
  public static void injectMUserIdPreference(
      BaseChatActivity instance, Provider<LongPreference> mUserIdPreferenceProvider) {
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
  }

  public static void injectMChatPresenter(
      BaseChatActivity instance, Provider<ChatPresenter> mChatPresenterProvider) {
    instance.mChatPresenter = mChatPresenterProvider.get();
  }

  public static void injectMSystemUtils(
      BaseChatActivity instance, Provider<SystemUtils> mSystemUtilsProvider) {
    instance.mSystemUtils = mSystemUtilsProvider.get();
  }

  public static void injectMLoginPresenter(
      BaseChatActivity instance, Provider<LoginPresenter> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static void injectMChatOpenedPref(
      BaseChatActivity instance, Provider<BooleanPreference> mChatOpenedPrefProvider) {
    instance.mChatOpenedPref = mChatOpenedPrefProvider.get();
  }
}
