/*
 * Retrofit calls to read the profile, change the mobile number, and upload a profile image. The
 * first two share one path and differ only as GET versus form POST.
 */
package com.p3.bewoplaner.data.api.services;

import com.p3.bewoplaner.data.api.responses.ProfileResponse;
import com.p3.bewoplaner.data.api.responses.UploadImageResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ProfileService {

    @GET("api/user/profile")
    Observable<ProfileResponse> getProfile();

    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<ProfileResponse> updateProfile(@Field("mobile") String mobile);

    /**
     * The annotation gives no name, so the caller must build the image part with its own form
     * field name.
     */
    @Multipart
    @POST("api/user/profile/image")
    Observable<UploadImageResponse> uploadProfileImage(@Part MultipartBody.Part image);

}
