/*
 * Fills the four injected fields of ProfileFragment from providers: the name, avatar and phone
 * number preferences and the presenter. injectMembers() calls each provider's get() once per
 * injection, so a memoized provider yields a shared instance and a plain factory asks its source
 * again. The static inject methods set one field from a given provider.
 */
package com.p3.bewoplaner.page.profile;

import com.p3.bewoplaner.data.prefs.StringPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<StringPreference> mProfileNamePreferenceProvider;

  private final Provider<StringPreference> mAvatarPreferenceProvider;

  private final Provider<StringPreference> mPhoneNumberPreferenceProvider;

  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  public ProfileFragment_MembersInjector(
      Provider<StringPreference> mProfileNamePreferenceProvider,
      Provider<StringPreference> mAvatarPreferenceProvider,
      Provider<StringPreference> mPhoneNumberPreferenceProvider,
      Provider<ProfilePresenter> mProfilePresenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up as an
    // exception inside injectMembers().
    assert mProfileNamePreferenceProvider != null;
    this.mProfileNamePreferenceProvider = mProfileNamePreferenceProvider;
    assert mAvatarPreferenceProvider != null;
    this.mAvatarPreferenceProvider = mAvatarPreferenceProvider;
    assert mPhoneNumberPreferenceProvider != null;
    this.mPhoneNumberPreferenceProvider = mPhoneNumberPreferenceProvider;
    assert mProfilePresenterProvider != null;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<StringPreference> mProfileNamePreferenceProvider,
      Provider<StringPreference> mAvatarPreferenceProvider,
      Provider<StringPreference> mPhoneNumberPreferenceProvider,
      Provider<ProfilePresenter> mProfilePresenterProvider) {
    return new ProfileFragment_MembersInjector(
        mProfileNamePreferenceProvider,
        mAvatarPreferenceProvider,
        mPhoneNumberPreferenceProvider,
        mProfilePresenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another, so if a later get() throws, the earlier fields are already
    // assigned.
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
    instance.mPhoneNumberPreference = mPhoneNumberPreferenceProvider.get();
    instance.mProfilePresenter = mProfilePresenterProvider.get();
  }

  /**
   * Each static helper does the same assignment for a single field and has no null check on the
   * instance.
   */
  public static void injectMProfileNamePreference(
      ProfileFragment instance,
      Provider<StringPreference> mProfileNamePreferenceProvider) {
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
  }

  public static void injectMAvatarPreference(
      ProfileFragment instance,
      Provider<StringPreference> mAvatarPreferenceProvider) {
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
  }

  public static void injectMPhoneNumberPreference(
      ProfileFragment instance,
      Provider<StringPreference> mPhoneNumberPreferenceProvider) {
    instance.mPhoneNumberPreference = mPhoneNumberPreferenceProvider.get();
  }

  public static void injectMProfilePresenter(
      ProfileFragment instance,
      Provider<ProfilePresenter> mProfilePresenterProvider) {
    instance.mProfilePresenter = mProfilePresenterProvider.get();
  }
}
