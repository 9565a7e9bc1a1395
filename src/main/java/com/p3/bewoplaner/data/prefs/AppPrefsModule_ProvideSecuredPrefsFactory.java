/*
 * Supplies the SecurePreferences store by passing the application from its provider to
 * AppPrefsModule.provideSecuredPrefs; the account-number, chat-code and save-password factories
 * take their input from a provider of this type.
 */
package com.p3.bewoplaner.data.prefs;

import com.p3.bewoplaner.BewoplanerApplication;
import com.securepreferences.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsModule_ProvideSecuredPrefsFactory
    implements Factory<SecurePreferences> {
  private final AppPrefsModule module;

  private final Provider<BewoplanerApplication> applicationProvider;

  public AppPrefsModule_ProvideSecuredPrefsFactory(
      AppPrefsModule module, Provider<BewoplanerApplication> applicationProvider) {
    // Runs only with assertions enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecurePreferences get() {
    // Each get() makes the module construct a new SecurePreferences; null is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSecuredPrefs(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<SecurePreferences> create(
      AppPrefsModule module, Provider<BewoplanerApplication> applicationProvider) {
    return new AppPrefsModule_ProvideSecuredPrefsFactory(module, applicationProvider);
  }
}
