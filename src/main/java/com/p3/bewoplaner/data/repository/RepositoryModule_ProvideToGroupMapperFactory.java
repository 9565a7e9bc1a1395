/*
 * Dagger factory supplying the mapper from stored GroupRealm objects to Group models. It holds
 * only the module and has no dependencies of its own, so get just forwards to
 * provideToGroupMapper.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.model.Group;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideToGroupMapperFactory
    implements Factory<Mapper<GroupRealm, Group>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideToGroupMapperFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<GroupRealm, Group> get() {
    // Each call returns whatever the module yields; a null mapper throws NullPointerException
    // here.
    return Preconditions.checkNotNull(
        module.provideToGroupMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<GroupRealm, Group>>
      create(RepositoryModule module) {
    return new RepositoryModule_ProvideToGroupMapperFactory(module);
  }
}
