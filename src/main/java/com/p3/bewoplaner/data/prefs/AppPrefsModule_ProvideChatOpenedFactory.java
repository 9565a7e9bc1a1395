/*
 * Supplies the chat-opened BooleanPreference via AppPrefsModule.provideChatOpened over the plain
 * SharedPreferences from its provider.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideChatOpenedFactory implements Factory<BooleanPreference> {
  private final AppPrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideChatOpenedFactory(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks vanish when assertions are disabled, leaving nulls to fail in get().
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Every get() goes back to the module; the flag it wraps reads false until something has
    // stored it.
    return Preconditions.checkNotNull(
        module.provideChatOpened(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor.
   */
  public static Factory<BooleanPreference> create(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideChatOpenedFactory(module, sharedPreferencesProvider);
  }
}
