/*
 * Returns the avatar StringPreference from AppPrefsModule.provideAvatar, using the
 * SharedPreferences supplied by the injected provider.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideAvatarFactory implements Factory<StringPreference> {
  private final AppPrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideAvatarFactory(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Asserts guard null inputs only under enabled assertions.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // A module result of null becomes a NullPointerException carrying the message below instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideAvatar(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory exactly as the constructor does.
   */
  public static Factory<StringPreference> create(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideAvatarFactory(module, sharedPreferencesProvider);
  }
}
