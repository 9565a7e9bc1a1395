/*
 * Fills the five dependency fields of a MainActivity from providers supplied at construction. The
 * component creates one instance through create and calls injectMembers for each activity. Every
 * call invokes get() on each provider, so the values are whatever the providers return at that
 * moment, assigned in the order presenter, avatar, login token, chat-opened flag, system
 * utilities. The static inject methods each set a single field from a given provider.
 */
package com.p3.bewoplaner.page.main;

import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.page.login.LoginPresenter;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<StringPreference> mAvatarPreferenceProvider;

  private final Provider<StringPreference> mLoginTokenPreferenceProvider;

  private final Provider<BooleanPreference> mChatOpenedPrefProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  /**
   * The asserts fire only with assertions enabled. Otherwise a null provider is stored and fails
   * later in injectMembers with NullPointerException.
   */
  public MainActivity_MembersInjector(
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<StringPreference> mAvatarPreferenceProvider,
      Provider<StringPreference> mLoginTokenPreferenceProvider,
      Provider<BooleanPreference> mChatOpenedPrefProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    assert mAvatarPreferenceProvider != null;
    this.mAvatarPreferenceProvider = mAvatarPreferenceProvider;
    assert mLoginTokenPreferenceProvider != null;
    this.mLoginTokenPreferenceProvider = mLoginTokenPreferenceProvider;
    assert mChatOpenedPrefProvider != null;
    this.mChatOpenedPrefProvider = mChatOpenedPrefProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  /**
   * Used by DaggerMainComponent; it adds nothing beyond the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<StringPreference> mAvatarPreferenceProvider,
      Provider<StringPreference> mLoginTokenPreferenceProvider,
      Provider<BooleanPreference> mChatOpenedPrefProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {
    return new MainActivity_MembersInjector(
        mLoginPresenterProvider,
        mAvatarPreferenceProvider,
        mLoginTokenPreferenceProvider,
        mChatOpenedPrefProvider,
        mSystemUtilsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects null explicitly so the error states the cause, instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity fields are written directly, so they cannot be private. If a provider throws
    // partway, the fields before it stay set and the rest keep their old values.
    instance.mLoginPresenter = mLoginPresenterProvider.get();
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
    instance.mLoginTokenPreference = mLoginTokenPreferenceProvider.get();
    instance.mChatOpenedPref = mChatOpenedPrefProvider.get();
    instance.mSystemUtils = mSystemUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null. A null instance throws
   * NullPointerException from the field write.
   */
  public static void injectMLoginPresenter(
      MainActivity instance, Provider<LoginPresenter> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static void injectMAvatarPreference(
      MainActivity instance, Provider<StringPreference> mAvatarPreferenceProvider) {
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
  }

  public static void injectMLoginTokenPreference(
      MainActivity instance, Provider<StringPreference> mLoginTokenPreferenceProvider) {
    instance.mLoginTokenPreference = mLoginTokenPreferenceProvider.get();
  }

  public static void injectMChatOpenedPref(
      MainActivity instance, Provider<BooleanPreference> mChatOpenedPrefProvider) {
    instance.mChatOpenedPref = mChatOpenedPrefProvider.get();
  }

  public static void injectMSystemUtils(
      MainActivity instance, Provider<SystemUtils> mSystemUtilsProvider) {
    instance.mSystemUtils = mSystemUtilsProvider.get();
  }
}
