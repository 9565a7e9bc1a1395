/*
 * Dagger factory for the P3DS OkHttp client: get() pulls the cache, the logging interceptor and
 * the header interceptor from its providers and passes them to ApiModule.provideP3DSOkHttpClient.
 */
package com.p3.bewoplaner.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideP3DSOkHttpClientFactory implements Factory<OkHttpClient> {
    private final ApiModule module;
    private final Provider<Cache> cacheProvider;
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private final Provider<Interceptor> interceptorProvider;

    /**
     * The asserts guard against null providers only when assertions are enabled at runtime.
     */
    public ApiModule_ProvideP3DSOkHttpClientFactory(ApiModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> interceptorProvider) {
        assert module != null;
        this.module = module;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each get() resolves all three providers and calls the module again. The order is cache,
        // logging, header, matching the module's parameters; a null client throws a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideP3DSOkHttpClient(cacheProvider.get(), loggingInterceptorProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that builds a factory wired to the given module and providers.
     */
    public static Factory<OkHttpClient> create(ApiModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> interceptorProvider) {
        return new ApiModule_ProvideP3DSOkHttpClientFactory(module, cacheProvider, loggingInterceptorProvider, interceptorProvider);
    }
}
