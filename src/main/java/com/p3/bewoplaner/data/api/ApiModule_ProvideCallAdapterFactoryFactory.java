/*
 * Supplies Retrofit's CallAdapter.Factory to Dagger by calling
 * ApiModule.provideCallAdapterFactory, with no dependencies of its own.
 */
package com.p3.bewoplaner.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class ApiModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final ApiModule module;

  public ApiModule_ProvideCallAdapterFactoryFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // This class keeps no instance, so each get() calls the module again; a null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallAdapter.Factory> create(ApiModule module) {
    return new ApiModule_ProvideCallAdapterFactoryFactory(module);
  }
}
