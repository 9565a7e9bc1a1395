/*
 * Retrofit calls that register this device together with its push token, and later unregister it.
 */
package com.p3.bewoplaner.data.api.services;

import com.p3.bewoplaner.data.api.responses.RegisterResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RegisterService {

    @FormUrlEncoded
    @POST("api/user/register-device")
    Observable<RegisterResponse> registerDevice(@Field("device_id") String deviceId, @Field("fcm_token") String fcmToken);

    /**
     * Unregistering uses the logout path as a GET and sends the device id as a query parameter,
     * not as a form field.
     */
    @GET("api/user/logout")
    Observable<RegisterResponse> unregisterDevice(@Query("device_id") String deviceId);

}
