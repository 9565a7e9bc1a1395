/*
 * Supplies an OkHttp Cache to Dagger. Each get() asks ApiModule.provideCache for a cache built
 * from the application that applicationProvider returns.
 */
package com.p3.bewoplaner.data.api;

import com.p3.bewoplaner.BewoplanerApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApiModule_ProvideCacheFactory implements Factory<Cache> {
  private final ApiModule module;

  private final Provider<BewoplanerApplication> applicationProvider;

  public ApiModule_ProvideCacheFactory(ApiModule module, Provider<BewoplanerApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Preconditions.checkNotNull throws a NullPointerException with the message below if
    // provideCache returns null, so a null Cache never reaches an injection site.
    return Preconditions.checkNotNull(
        module.provideCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(ApiModule module, Provider<BewoplanerApplication> applicationProvider) {
    return new ApiModule_ProvideCacheFactory(module, applicationProvider);
  }
}
