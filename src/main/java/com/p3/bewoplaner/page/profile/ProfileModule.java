/*
 * Supplies ProfileService as a proxy created by the @P3DSEndpoint Retrofit client, one instance
 * per activity-scoped component.
 */
package com.p3.bewoplaner.page.profile;

import com.p3.bewoplaner.data.api.services.ProfileService;
import com.p3.bewoplaner.di.P3DSEndpoint;
import com.p3.bewoplaner.di.scopes.ActivityScope;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
class ProfileModule {

  @Provides
  @ActivityScope
  ProfileService provideProfileService(@P3DSEndpoint Retrofit p3dsRetrofit) {
    return p3dsRetrofit.create(ProfileService.class);
  }
}
