/*
 * Dagger factory for the mapper that turns stored MessageRealm objects back into Message models.
 * Only the module is held, and get delegates straight to provideToMessageMapper without caching.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.model.Message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideToMessageMapperFactory
    implements Factory<Mapper<MessageRealm, Message>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideToMessageMapperFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<MessageRealm, Message> get() {
    // Fails with NullPointerException if the module hands back null, so callers can rely on a
    // non-null mapper.
    return Preconditions.checkNotNull(
        module.provideToMessageMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<MessageRealm, Message>>
      create(RepositoryModule module) {
    return new RepositoryModule_ProvideToMessageMapperFactory(module);
  }
}
