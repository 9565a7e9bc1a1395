package com.p3.bewoplaner.page.login;

import com.securepreferences.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<SecurePreferences> mSecuredPrefsProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<SecurePreferences> mSecuredPrefsProvider) {
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    assert mSecuredPrefsProvider != null;
    this.mSecuredPrefsProvider = mSecuredPrefsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<SecurePreferences> mSecuredPrefsProvider) {
    return new LoginActivity_MembersInjector(mLoginPresenterProvider, mSecuredPrefsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoginPresenter = mLoginPresenterProvider.get();
    instance.mSecuredPrefs = mSecuredPrefsProvider.get();
  }

  public static void injectMLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static void injectMSecuredPrefs(
      LoginActivity instance, Provider<SecurePreferences> mSecuredPrefsProvider) {
    instance.mSecuredPrefs = mSecuredPrefsProvider.get();
  }
}
