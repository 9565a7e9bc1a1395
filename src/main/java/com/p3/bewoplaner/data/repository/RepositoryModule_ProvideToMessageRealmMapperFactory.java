/*
 * Dagger factory for the mapper that converts Message models into MessageRealm objects before they
 * are stored. It depends only on the module, and each get call forwards to
 * provideToMessageRealmMapper.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.model.Message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideToMessageRealmMapperFactory
    implements Factory<Mapper<Message, MessageRealm>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideToMessageRealmMapperFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<Message, MessageRealm> get() {
    // No instance is kept here; the module is asked every time, and a null answer raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideToMessageRealmMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<Message, MessageRealm>>
      create(RepositoryModule module) {
    return new RepositoryModule_ProvideToMessageRealmMapperFactory(module);
  }
}
