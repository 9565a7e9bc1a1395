/*
 * Supplies ChatService to Dagger. Each get() takes the Retrofit from retrofitProvider and passes
 * it to ChatModule.provideChatService, so the service is built on whatever Retrofit the graph
 * holds at that moment.
 */
package com.p3.bewoplaner.page.chat;

import com.p3.bewoplaner.data.api.services.ChatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChatModule_ProvideChatServiceFactory
    implements Factory<ChatService> {
  private final ChatModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ChatModule_ProvideChatServiceFactory(
      ChatModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatService get() {
    // A null service from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideChatService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatService> create(
      ChatModule module, Provider<Retrofit> retrofitProvider) {
    return new ChatModule_ProvideChatServiceFactory(module, retrofitProvider);
  }
}
