/*
 * Gives activity-scoped graphs a ChatService by letting the P3DSEndpoint-qualified Retrofit
 * instance implement the interface, reused within one scope.
 */
package com.p3.bewoplaner.page.chat;

import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.di.P3DSEndpoint;
import com.p3.bewoplaner.di.scopes.ActivityScope;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ChatModule {

   @Provides
   @ActivityScope
   ChatService provideChatService(@P3DSEndpoint Retrofit retrofit) {

      return retrofit.create(ChatService.class);
   }
}
