/*
 * Fills the injected fields of a ProfilePresenter from three providers given at construction.
 * injectMembers sets all three fields on one instance and takes a fresh value from each provider
 * per call. It rejects a null instance with a NullPointerException before touching any field. The
 * three static inject methods each set a single field from a provider passed in by the caller.
 */
package com.p3.bewoplaner.page.profile;

import com.p3.bewoplaner.data.api.services.ProfileService;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<ProfileService> mProfileServiceProvider;

  private final Provider<StringPreference> mTokenProvider;

  public ProfilePresenter_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<ProfileService> mProfileServiceProvider,
      Provider<StringPreference> mTokenProvider) {
    // These asserts only run when the JVM has assertions enabled. Without them, a null provider is
    // stored as is and fails on first use.
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mProfileServiceProvider != null;
    this.mProfileServiceProvider = mProfileServiceProvider;
    assert mTokenProvider != null;
    this.mTokenProvider = mTokenProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<ProfileService> mProfileServiceProvider,
      Provider<StringPreference> mTokenProvider) {
    return new ProfilePresenter_MembersInjector(
        mSystemUtilsProvider, mProfileServiceProvider, mTokenProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three assignments do not depend on each other, so their order carries no meaning.
    instance.mSystemUtils = mSystemUtilsProvider.get();
    instance.mProfileService = mProfileServiceProvider.get();
    instance.mToken = mTokenProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check the instance first, so a null instance
   * fails on the field write.
   */
  public static void injectMSystemUtils(
      ProfilePresenter instance, Provider<SystemUtils> mSystemUtilsProvider) {
    instance.mSystemUtils = mSystemUtilsProvider.get();
  }

  public static void injectMProfileService(
      ProfilePresenter instance, Provider<ProfileService> mProfileServiceProvider) {
    instance.mProfileService = mProfileServiceProvider.get();
  }

  public static void injectMToken(
      ProfilePresenter instance, Provider<StringPreference> mTokenProvider) {
    instance.mToken = mTokenProvider.get();
  }
}
