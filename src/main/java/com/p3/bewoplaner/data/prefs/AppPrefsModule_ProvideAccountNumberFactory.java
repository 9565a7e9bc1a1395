/*
 * Produces the account-number StringPreference by feeding the SecurePreferences from its provider
 * into AppPrefsModule.provideAccountNumber.
 */
package com.p3.bewoplaner.data.prefs;

import com.securepreferences.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideAccountNumberFactory implements Factory<StringPreference> {
  private final AppPrefsModule module;

  private final Provider<SecurePreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideAccountNumberFactory(
      AppPrefsModule module, Provider<SecurePreferences> sharedPreferencesProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // Every call reaches the module again and keeps nothing itself; a null result makes
    // checkNotNull throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAccountNumber(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringPreference> create(
      AppPrefsModule module, Provider<SecurePreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideAccountNumberFactory(module, sharedPreferencesProvider);
  }
}
