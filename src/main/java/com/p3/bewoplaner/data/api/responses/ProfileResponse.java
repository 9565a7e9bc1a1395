/*
 * Gson model for the user's profile, nested under "response". It is returned by login and by the
 * profile fetch and update calls.
 */
package com.p3.bewoplaner.data.api.responses;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.model.User;
import com.p3.bewoplaner.model.common.BaseResponse;

public class ProfileResponse extends BaseResponse {

    @SerializedName("response")
    public Response response;

    public static class Response {

        @SerializedName("user")
        public User user;
    }

}
