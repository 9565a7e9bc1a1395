/*
 * Fills SplashPresenter's login-token and save-password fields from two providers. injectMembers
 * sets both fields at once, while each static helper sets one field from a provider the caller
 * passes in. Every assignment calls its provider's get() again, so the presenter holds whatever
 * the provider returns at injection time.
 */
package com.p3.bewoplaner.page.splash;

import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<StringPreference> mLoginTokenPreferenceProvider;

  private final Provider<BooleanPreference> mSavePasswordPreferenceProvider;

  public SplashPresenter_MembersInjector(
      Provider<StringPreference> mLoginTokenPreferenceProvider,
      Provider<BooleanPreference> mSavePasswordPreferenceProvider) {
    assert mLoginTokenPreferenceProvider != null;
    this.mLoginTokenPreferenceProvider = mLoginTokenPreferenceProvider;
    assert mSavePasswordPreferenceProvider != null;
    this.mSavePasswordPreferenceProvider = mSavePasswordPreferenceProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<StringPreference> mLoginTokenPreferenceProvider,
      Provider<BooleanPreference> mSavePasswordPreferenceProvider) {
    return new SplashPresenter_MembersInjector(
        mLoginTokenPreferenceProvider, mSavePasswordPreferenceProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // The explicit null check gives a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order, so if the second provider throws, the token field has already
    // been set.
    instance.mLoginTokenPreference = mLoginTokenPreferenceProvider.get();
    instance.mSavePasswordPreference = mSavePasswordPreferenceProvider.get();
  }

  /**
   * The static helpers do not check the instance, so a null instance fails with a
   * NullPointerException at the field write.
   */
  public static void injectMLoginTokenPreference(
      SplashPresenter instance, Provider<StringPreference> mLoginTokenPreferenceProvider) {
    instance.mLoginTokenPreference = mLoginTokenPreferenceProvider.get();
  }

  public static void injectMSavePasswordPreference(
      SplashPresenter instance, Provider<BooleanPreference> mSavePasswordPreferenceProvider) {
    instance.mSavePasswordPreference = mSavePasswordPreferenceProvider.get();
  }
}
