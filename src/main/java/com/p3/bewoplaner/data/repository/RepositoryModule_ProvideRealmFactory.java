/*
 * Dagger factory for RealmProvider. get first obtains a RealmConfiguration from its provider and
 * then gives it to the module, which wraps it in a new RealmProvider. Whether the same
 * configuration is reused depends on how the configuration provider is scoped.
 */
package com.p3.bewoplaner.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRealmFactory implements Factory<RealmProvider> {
  private final RepositoryModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RepositoryModule_ProvideRealmFactory(
      RepositoryModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public RealmProvider get() {
    // A null from the module fails at once with NullPointerException, so it never reaches the
    // repositories built from this provider.
    return Preconditions.checkNotNull(
        module.provideRealm(realmConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmProvider> create(
      RepositoryModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RepositoryModule_ProvideRealmFactory(module, realmConfigurationProvider);
  }
}
