/*
 * Dagger factory that assembles the user repository. get pulls a RealmProvider and both user
 * mappers from their providers and passes them to provideUserRealmRepository. No repository is
 * cached here, so reuse across callers comes only from scoping around this factory.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.UserRealm;
import com.p3.bewoplaner.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRealmRepositoryFactory
    implements Factory<UserRealmRepository> {
  private final RepositoryModule module;

  private final Provider<RealmProvider> realmProvider;

  private final Provider<Mapper<User, UserRealm>> toRealmMapperProvider;

  private final Provider<Mapper<UserRealm, User>> toUserMapperProvider;

  public RepositoryModule_ProvideUserRealmRepositoryFactory(
      RepositoryModule module,
      Provider<RealmProvider> realmProvider,
      Provider<Mapper<User, UserRealm>> toRealmMapperProvider,
      Provider<Mapper<UserRealm, User>> toUserMapperProvider) {
    // Active only with assertions enabled; when they are disabled, a null dependency is detected
    // only later, when get calls it.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert toRealmMapperProvider != null;
    this.toRealmMapperProvider = toRealmMapperProvider;
    assert toUserMapperProvider != null;
    this.toUserMapperProvider = toUserMapperProvider;
  }

  @Override
  public UserRealmRepository get() {
    // All three providers are queried, in order, on every call, and a null repository from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserRealmRepository(
            realmProvider.get(),
            toRealmMapperProvider.get(),
            toUserMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method that only forwards its arguments to the constructor.
   */
  public static Factory<UserRealmRepository> create(
      RepositoryModule module,
      Provider<RealmProvider> realmProvider,
      Provider<Mapper<User, UserRealm>> toRealmMapperProvider,
      Provider<Mapper<UserRealm, User>> toUserMapperProvider) {
    return new RepositoryModule_ProvideUserRealmRepositoryFactory(
        module, realmProvider, toRealmMapperProvider, toUserMapperProvider);
  }
}
