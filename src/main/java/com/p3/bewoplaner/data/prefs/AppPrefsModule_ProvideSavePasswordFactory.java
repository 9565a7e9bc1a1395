/*
 * Supplies the save-password BooleanPreference from AppPrefsModule.provideSavePassword, which
 * stores it in the SecurePreferences store from its provider.
 */
package com.p3.bewoplaner.data.prefs;

import com.securepreferences.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideSavePasswordFactory
    implements Factory<BooleanPreference> {
  private final AppPrefsModule module;

  private final Provider<SecurePreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideSavePasswordFactory(
      AppPrefsModule module, Provider<SecurePreferences> sharedPreferencesProvider) {
    // Active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Each call re-invokes the module, whose two-argument BooleanPreference gives false when no
    // value is stored; null results throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSavePassword(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor as a static method.
   */
  public static Factory<BooleanPreference> create(
      AppPrefsModule module, Provider<SecurePreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideSavePasswordFactory(module, sharedPreferencesProvider);
  }
}
