/*
 * Supplies Android's ConnectivityManager to Dagger by calling
 * ApplicationModule.provideConnectivityManager on each get(); it needs nothing but the module.
 */
package com.p3.bewoplaner.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConnectivityManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    // A null from the module throws a NullPointerException here, so an injection site never sees a
    // null manager.
    return Preconditions.checkNotNull(
        module.provideConnectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideConnectivityManagerFactory(module);
  }
}
