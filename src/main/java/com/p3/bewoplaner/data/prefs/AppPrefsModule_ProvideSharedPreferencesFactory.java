/*
 * Supplies SharedPreferences to Dagger. get() takes the application from appProvider and hands it
 * to AppPrefsModule.provideSharedPreferences, rejecting a null result.
 */
package com.p3.bewoplaner.data.prefs;

import android.content.SharedPreferences;

import com.p3.bewoplaner.BewoplanerApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppPrefsModule module;

  private final Provider<BewoplanerApplication> appProvider;

  /**
   * Both module and appProvider are required; the asserts catch a null only when Java assertions
   * are enabled.
   */
  public AppPrefsModule_ProvideSharedPreferencesFactory(AppPrefsModule module, Provider<BewoplanerApplication> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // appProvider.get() runs on each call before the module method; a null preferences object
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppPrefsModule module, Provider<BewoplanerApplication> appProvider) {
    return new AppPrefsModule_ProvideSharedPreferencesFactory(module, appProvider);
  }
}
