/*
 * Supplies a ProfileService to the injection graph. Each get() asks the provider for a Retrofit
 * instance, hands it to the module's provideProfileService method and returns the result.
 */
package com.p3.bewoplaner.page.profile;

import com.p3.bewoplaner.data.api.services.ProfileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileModule_ProvideProfileServiceFactory(
      ProfileModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileService get() {
    // A null from the module is turned into a NullPointerException with this message, so it never
    // reaches the presenter. The provider is asked again on every call.
    return Preconditions.checkNotNull(
        module.provideProfileService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileService> create(
      ProfileModule module, Provider<Retrofit> retrofitProvider) {
    return new ProfileModule_ProvideProfileServiceFactory(module, retrofitProvider);
  }
}
