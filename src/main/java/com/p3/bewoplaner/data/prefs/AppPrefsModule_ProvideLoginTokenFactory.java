/*
 * Supplies the login-token StringPreference from AppPrefsModule.provideLoginToken, backed by the
 * plain SharedPreferences rather than the secure store.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideLoginTokenFactory implements Factory<StringPreference> {
  private final AppPrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideLoginTokenFactory(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only effective with assertions enabled.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // Nothing is cached here; each call obtains the SharedPreferences, asks the module, and throws
    // NullPointerException with the message below if it returns null.
    return Preconditions.checkNotNull(
        module.provideLoginToken(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor.
   */
  public static Factory<StringPreference> create(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideLoginTokenFactory(module, sharedPreferencesProvider);
  }
}
