/*
 * Hands out the app-killed BooleanPreference, built by AppPrefsModule.provideAppKilled over the
 * SharedPreferences its provider yields.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideAppKilledFactory implements Factory<BooleanPreference> {
  private final AppPrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideAppKilledFactory(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Null checks here depend on assertions being enabled at runtime.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // No instance is held here, so each get() builds a new wrapper through the module; the stored
    // flag itself reads false when absent.
    return Preconditions.checkNotNull(
        module.provideAppKilled(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method mirroring the constructor.
   */
  public static Factory<BooleanPreference> create(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideAppKilledFactory(module, sharedPreferencesProvider);
  }
}
