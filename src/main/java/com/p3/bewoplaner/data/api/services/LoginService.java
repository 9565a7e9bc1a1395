/*
 * Retrofit call that posts the credentials as a form and, on success, yields the user's profile
 * inside a ProfileResponse.
 */
package com.p3.bewoplaner.data.api.services;

import com.p3.bewoplaner.data.api.responses.ProfileResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<ProfileResponse> login(@Field("username") String username, @Field("password") String password);

}
