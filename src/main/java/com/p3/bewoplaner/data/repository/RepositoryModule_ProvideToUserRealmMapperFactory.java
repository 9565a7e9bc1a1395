/*
 * Dagger factory for the mapper from User models to UserRealm objects for storage. It keeps only
 * the module, and every get calls provideToUserRealmMapper again.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.UserRealm;
import com.p3.bewoplaner.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideToUserRealmMapperFactory
    implements Factory<Mapper<User, UserRealm>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideToUserRealmMapperFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<User, UserRealm> get() {
    // The result is checked for null on each call; a null triggers NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideToUserRealmMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<User, UserRealm>> create(RepositoryModule module) {
    return new RepositoryModule_ProvideToUserRealmMapperFactory(module);
  }
}
