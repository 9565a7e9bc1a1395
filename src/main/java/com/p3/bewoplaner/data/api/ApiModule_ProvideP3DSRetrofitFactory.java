/*
 * Dagger factory for the P3DS Retrofit: get() pulls the P3DS client, the endpoint preference, the
 * Gson converter factory and the RxJava adapter factory, then calls ApiModule.provideP3DSRetrofit.
 */
package com.p3.bewoplaner.data.api;

import com.p3.bewoplaner.data.prefs.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiModule_ProvideP3DSRetrofitFactory implements Factory<Retrofit> {
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Supplies the preference whose stored value becomes the base URL; the module falls back to
     * its default host when that value is null.
     */
    private final Provider<StringPreference> endpointProvider;
    private final Provider<Converter.Factory> converterProvider;
    private final Provider<CallAdapter.Factory> adapterFactoryProvider;

    /**
     * Null providers are caught by these asserts only when assertions are enabled at runtime.
     */
    public ApiModule_ProvideP3DSRetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<StringPreference> endpointProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> adapterFactoryProvider) {
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert endpointProvider != null;
        this.endpointProvider = endpointProvider;
        assert converterProvider != null;
        this.converterProvider = converterProvider;
        assert adapterFactoryProvider != null;
        this.adapterFactoryProvider = adapterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Providers are resolved in the module's parameter order: client, endpoint, converter,
        // adapter. The endpoint value is read inside the module call, so it reflects the
        // preference at the moment get() runs. A null Retrofit throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideP3DSRetrofit(okHttpClientProvider.get(), endpointProvider.get(), converterProvider.get(), adapterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wires the module and its four providers into a new factory.
     */
    public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<StringPreference> endpointProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> adapterFactoryProvider) {
        return new ApiModule_ProvideP3DSRetrofitFactory(module, okHttpClientProvider, endpointProvider, converterProvider, adapterFactoryProvider);
    }
}
