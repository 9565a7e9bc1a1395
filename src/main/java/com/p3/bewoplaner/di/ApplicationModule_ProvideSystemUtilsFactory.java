/*
 * Supplies SystemUtils by first pulling a ConnectivityManager from its provider and then passing
 * it to the module's provideSystemUtils. Each get builds a new SystemUtils, because this factory
 * does not cache; any sharing has to come from whatever wraps it.
 */
package com.p3.bewoplaner.di;

import android.net.ConnectivityManager;

import com.p3.bewoplaner.utils.SystemUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSystemUtilsFactory implements Factory<SystemUtils> {
  private final ApplicationModule module;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ApplicationModule_ProvideSystemUtilsFactory(
      ApplicationModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and only fails later, on get.
    assert module != null;
    this.module = module;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public SystemUtils get() {  
    return Preconditions.checkNotNull(
        module.provideSystemUtils(connectivityManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemUtils> create(
      ApplicationModule module, Provider<ConnectivityManager> connectivityManagerProvider) {  
    return new ApplicationModule_ProvideSystemUtilsFactory(module, connectivityManagerProvider);
  }
}
