/*
 * Dagger factory for the header interceptor: get() takes the token and account-number preferences
 * from its providers and passes them to ApiModule.provideHeaderInterceptor.
 */
package com.p3.bewoplaner.data.api;

import com.p3.bewoplaner.data.prefs.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
    private final ApiModule module;
    private final Provider<StringPreference> tokenProvider;
    private final Provider<StringPreference> customerIdProvider;

    /**
     * These asserts reject null arguments only when assertions are enabled; otherwise a null is
     * stored and fails later in get().
     */
    public ApiModule_ProvideHeaderInterceptorFactory(ApiModule module, Provider<StringPreference> tokenProvider, Provider<StringPreference> customerIdProvider) {
        assert module != null;
        this.module = module;
        assert tokenProvider != null;
        this.tokenProvider = tokenProvider;
        assert customerIdProvider != null;
        this.customerIdProvider = customerIdProvider;
    }

    @Override
    public Interceptor get() {
        // Argument order must match the module's parameters; swapping the providers would send the
        // account number in the Token header. A null result makes checkNotNull throw a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideHeaderInterceptor(tokenProvider.get(), customerIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Interceptor> create(ApiModule module, Provider<StringPreference> tokenProvider, Provider<StringPreference> customerIdProvider) {
        return new ApiModule_ProvideHeaderInterceptorFactory(module, tokenProvider, customerIdProvider);
    }
}
