/*
 * Dagger factory for the voucher OkHttp client: get() pulls the shared cache and the logging
 * interceptor and passes them to ApiModule.provideVoucherkHttpClient.
 */
package com.p3.bewoplaner.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideVoucherkHttpClientFactory implements Factory<OkHttpClient> {
    private final ApiModule module;
    private final Provider<Cache> cacheProvider;
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    /**
     * Null providers trip these asserts only when assertions are enabled at runtime.
     */
    public ApiModule_ProvideVoucherkHttpClientFactory(ApiModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        assert module != null;
        this.module = module;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // No header interceptor is resolved here, which matches the module method's two
        // parameters. Each call asks the module again, and a null client makes checkNotNull throw
        // a NullPointerException.
        return Preconditions.checkNotNull(module.provideVoucherkHttpClient(cacheProvider.get(), loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(ApiModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new ApiModule_ProvideVoucherkHttpClientFactory(module, cacheProvider, loggingInterceptorProvider);
    }
}
