/*
 * Produces the API-endpoint StringPreference by passing the plain SharedPreferences from its
 * provider to AppPrefsModule.provideApiEndpoint.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideApiEndpointFactory implements Factory<StringPreference> {
  private final AppPrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPrefsModule_ProvideApiEndpointFactory(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled; with them off, null arguments are stored as given.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // The provider is queried before the module call on each get(); a null wrapper is rejected
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApiEndpoint(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<StringPreference> create(
      AppPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPrefsModule_ProvideApiEndpointFactory(module, sharedPreferencesProvider);
  }
}
