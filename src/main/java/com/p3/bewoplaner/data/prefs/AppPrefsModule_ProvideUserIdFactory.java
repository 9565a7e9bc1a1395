/*
 * Supplies the user-id LongPreference from AppPrefsModule.provideUserId over the plain
 * SharedPreferences its provider returns.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideUserIdFactory implements Factory<LongPreference> {
  private final AppPrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideUserIdFactory(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LongPreference get() {
    // The module builds a fresh wrapper each call, defaulting to 0 when no id is stored; a null
    // wrapper throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserId(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<LongPreference> create(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideUserIdFactory(module, sharedPreferencesProvider);
  }
}
