/*
 * Dagger factory for the message repository: get pulls a RealmProvider plus the message-to-Realm
 * and Realm-to-message mappers from their providers and hands all three to the module. Nothing is
 * stored between calls, so repeated get calls build new repositories unless an outer scope caches
 * the result.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.model.Message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMessageRealmRepositoryFactory
    implements Factory<MessageRealmRepository> {
  private final RepositoryModule module;

  private final Provider<RealmProvider> realmProvider;

  private final Provider<Mapper<Message, MessageRealm>> toRealmMapperProvider;

  private final Provider<Mapper<MessageRealm, Message>> toMessageMapperProvider;

  public RepositoryModule_ProvideMessageRealmRepositoryFactory(
      RepositoryModule module,
      Provider<RealmProvider> realmProvider,
      Provider<Mapper<Message, MessageRealm>> toRealmMapperProvider,
      Provider<Mapper<MessageRealm, Message>> toMessageMapperProvider) {
    // With assertions disabled these checks do nothing, so a null provider is only noticed when
    // get dereferences it.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert toRealmMapperProvider != null;
    this.toRealmMapperProvider = toRealmMapperProvider;
    assert toMessageMapperProvider != null;
    this.toMessageMapperProvider = toMessageMapperProvider;
  }

  @Override
  public MessageRealmRepository get() {
    // The module is called with fresh provider results each time; if it returns null, the check
    // throws NullPointerException instead of passing null to the caller.
    return Preconditions.checkNotNull(
        module.provideMessageRealmRepository(
            realmProvider.get(),
            toRealmMapperProvider.get(),
            toMessageMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor and returns the factory as the Factory
   * interface type.
   */
  public static Factory<MessageRealmRepository> create(
      RepositoryModule module,
      Provider<RealmProvider> realmProvider,
      Provider<Mapper<Message, MessageRealm>> toRealmMapperProvider,
      Provider<Mapper<MessageRealm, Message>> toMessageMapperProvider) {
    return new RepositoryModule_ProvideMessageRealmRepositoryFactory(
        module, realmProvider, toRealmMapperProvider, toMessageMapperProvider);
  }
}
