/*
 * Retrofit declarations for the chat endpoints: listing groups, paging through a group's messages,
 * and sending text or a file. Each RxJava 1 Observable makes its request only when subscribed.
 */
package com.p3.bewoplaner.data.api.services;

import com.p3.bewoplaner.data.api.responses.GroupResponse;
import com.p3.bewoplaner.data.api.responses.MessageResponse;
import com.p3.bewoplaner.data.api.responses.MessagesResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatService {

    @GET("api/chat/groups")
    Observable<GroupResponse> getGroups();

    @GET("api/chat/messages")
    Observable<MessagesResponse> getMessages(@Query("groupid") long groupId, @Query("page") int page);

    @FormUrlEncoded
    @POST("api/chat/messages/send")
    Observable<MessageResponse> sendMessage(@Field("groupid") long groupId, @Field("text") String text);

    /**
     * Multipart variant of the same send path. Here the group id must be wrapped in a RequestBody,
     * and the file Part must carry its own form name.
     */
    @Multipart
    @POST("api/chat/messages/send")
    Observable<MessageResponse> sendFile(@Part("groupid") RequestBody groupId, @Part MultipartBody.Part file);

}
