/*
 * Dagger factory for the mapper from stored UserRealm objects to User models. The module is its
 * only dependency, and get forwards to provideToUserMapper each time it is called.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.UserRealm;
import com.p3.bewoplaner.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideToUserMapperFactory
    implements Factory<Mapper<UserRealm, User>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideToUserMapperFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<UserRealm, User> get() {
    // A null mapper from the module is rejected here with NullPointerException, not returned to
    // the caller.
    return Preconditions.checkNotNull(
        module.provideToUserMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<UserRealm, User>> create(RepositoryModule module) {
    return new RepositoryModule_ProvideToUserMapperFactory(module);
  }
}
