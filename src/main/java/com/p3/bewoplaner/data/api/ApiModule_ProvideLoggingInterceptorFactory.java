/*
 * Supplies OkHttp's HttpLoggingInterceptor to Dagger by calling
 * ApiModule.provideLoggingInterceptor on each get(), and fails with a NullPointerException if the
 * module returns null.
 */
package com.p3.bewoplaner.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideLoggingInterceptorFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory the same way as the constructor and returns it typed as
   * Factory<HttpLoggingInterceptor>.
   */
  public static Factory<HttpLoggingInterceptor> create(ApiModule module) {
    return new ApiModule_ProvideLoggingInterceptorFactory(module);
  }
}
