/*
 * Gson model for the profile image upload reply, whose nested "picture" value is a string returned
 * by the server.
 */
package com.p3.bewoplaner.data.api.responses;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.model.common.BaseResponse;

public class UploadImageResponse extends BaseResponse {

    @SerializedName("response")
    public Response response;

    public static class Response {

        @SerializedName("picture")
        public String picture;
    }

}
