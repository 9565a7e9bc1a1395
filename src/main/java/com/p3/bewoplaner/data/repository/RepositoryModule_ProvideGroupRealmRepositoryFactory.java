/*
 * Dagger factory that builds the group repository. It asks its three providers for a RealmProvider
 * and the two group mappers, then passes them to the module's provide method. The factory caches
 * nothing: each get calls the module again, so sharing one repository relies on scoping applied
 * around this factory.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.model.Group;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideGroupRealmRepositoryFactory
    implements Factory<GroupRealmRepository> {
  private final RepositoryModule module;

  private final Provider<RealmProvider> realmProvider;

  private final Provider<Mapper<Group, GroupRealm>> toRealmMapperProvider;

  private final Provider<Mapper<GroupRealm, Group>> toGroupMapperProvider;

  public RepositoryModule_ProvideGroupRealmRepositoryFactory(
      RepositoryModule module,
      Provider<RealmProvider> realmProvider,
      Provider<Mapper<Group, GroupRealm>> toRealmMapperProvider,
      Provider<Mapper<GroupRealm, Group>> toGroupMapperProvider) {
    // These assert checks run only when the JVM enables assertions; otherwise a null argument is
    // stored and fails later, when get calls it.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert toRealmMapperProvider != null;
    this.toRealmMapperProvider = toRealmMapperProvider;
    assert toGroupMapperProvider != null;
    this.toGroupMapperProvider = toGroupMapperProvider;
  }

  @Override
  public GroupRealmRepository get() {
    // Dependencies are fetched in argument order on every call, and a null result from the module
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideGroupRealmRepository(
            realmProvider.get(),
            toRealmMapperProvider.get(),
            toGroupMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupRealmRepository> create(
      RepositoryModule module,
      Provider<RealmProvider> realmProvider,
      Provider<Mapper<Group, GroupRealm>> toRealmMapperProvider,
      Provider<Mapper<GroupRealm, Group>> toGroupMapperProvider) {
    return new RepositoryModule_ProvideGroupRealmRepositoryFactory(
        module, realmProvider, toRealmMapperProvider, toGroupMapperProvider);
  }
}
