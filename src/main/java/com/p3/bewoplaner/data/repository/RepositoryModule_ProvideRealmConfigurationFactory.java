/*
 * Dagger factory that returns the module's Realm configuration; each get calls the module, which
 * builds a new configuration every time, and a null result throws NullPointerException.
 */
package com.p3.bewoplaner.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class RepositoryModule_ProvideRealmConfigurationFactory
    implements Factory<RealmConfiguration> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRealmConfigurationFactory(RepositoryModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create(RepositoryModule module) {
    return new RepositoryModule_ProvideRealmConfigurationFactory(module);
  }
}
