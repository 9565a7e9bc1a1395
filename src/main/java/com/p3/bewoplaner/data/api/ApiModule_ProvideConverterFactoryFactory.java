/*
 * Supplies Retrofit's Converter.Factory to Dagger. get() fetches a Gson from gsonProvider and
 * passes it to ApiModule.provideConverterFactory, so the converter uses whatever Gson the graph
 * provides.
 */
package com.p3.bewoplaner.data.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ApiModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideConverterFactoryFactory(ApiModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // gsonProvider.get() runs on every call, before the module method; a null converter factory
    // throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideConverterFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(ApiModule module, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideConverterFactoryFactory(module, gsonProvider);
  }
}
