/*
 * Returns the chat-code StringPreference built by AppPrefsModule.provideChatCode on the
 * SecurePreferences store, not the plain settings file.
 */
package com.p3.bewoplaner.data.prefs;

import com.securepreferences.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideChatCodeFactory implements Factory<StringPreference> {
  private final AppPrefsModule module;

  private final Provider<SecurePreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideChatCodeFactory(
      AppPrefsModule module, Provider<SecurePreferences> sharedPreferencesProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // The store is fetched from its provider on every call, before the module runs; a null result
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideChatCode(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<StringPreference> create(
      AppPrefsModule module, Provider<SecurePreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideChatCodeFactory(module, sharedPreferencesProvider);
  }
}
