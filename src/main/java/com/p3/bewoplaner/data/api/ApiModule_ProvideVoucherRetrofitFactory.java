/*
 * Dagger factory for the voucher Retrofit: get() takes the voucher OkHttp client, the converter
 * factory and the call-adapter factory from providers and passes them to
 * ApiModule.provideVoucherRetrofit.
 */
package com.p3.bewoplaner.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiModule_ProvideVoucherRetrofitFactory implements Factory<Retrofit> {
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Converter.Factory> converterProvider;
    private final Provider<CallAdapter.Factory> adapterFactoryProvider;

    /**
     * The asserts check for null providers only when assertions are enabled at runtime; otherwise
     * nulls surface in get().
     */
    public ApiModule_ProvideVoucherRetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> adapterFactoryProvider) {
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert converterProvider != null;
        this.converterProvider = converterProvider;
        assert adapterFactoryProvider != null;
        this.adapterFactoryProvider = adapterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Each call resolves the three providers in the module's parameter order. Here the base
        // URL comes from the system property or the default host, not from stored preferences. A
        // null result throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideVoucherRetrofit(okHttpClientProvider.get(), converterProvider.get(), adapterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that builds a factory from the module and its three providers.
     */
    public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> adapterFactoryProvider) {
        return new ApiModule_ProvideVoucherRetrofitFactory(module, okHttpClientProvider, converterProvider, adapterFactoryProvider);
    }
}
