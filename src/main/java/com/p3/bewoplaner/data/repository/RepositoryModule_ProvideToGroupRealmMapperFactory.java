/*
 * Dagger factory supplying the mapper from Group models to GroupRealm storage objects. With no
 * dependencies beyond the module, get simply calls provideToGroupRealmMapper on every request.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.model.Group;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideToGroupRealmMapperFactory
    implements Factory<Mapper<Group, GroupRealm>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideToGroupRealmMapperFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<Group, GroupRealm> get() {
    // The module is called anew on each get; a null return is turned into a NullPointerException
    // carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideToGroupRealmMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<Group, GroupRealm>>
      create(RepositoryModule module) {
    return new RepositoryModule_ProvideToGroupRealmMapperFactory(module);
  }
}
