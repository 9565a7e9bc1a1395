/*
 * Supplies the phone-number StringPreference through AppPrefsModule.providePhoneNumber with the
 * plain SharedPreferences from its provider.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvidePhoneNumberFactory implements Factory<StringPreference> {
  private final AppPrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvidePhoneNumberFactory(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Null checks that only run when assertions are turned on.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // The module call is repeated per get(), and checkNotNull turns a null wrapper into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePhoneNumber(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path, identical to the constructor.
   */
  public static Factory<StringPreference> create(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvidePhoneNumberFactory(module, sharedPreferencesProvider);
  }
}
