/*
 * Gson model for the chat groups reply. The groups list sits inside a nested "response" object,
 * next to the success and error fields inherited from BaseResponse.
 */
package com.p3.bewoplaner.data.api.responses;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.common.BaseResponse;

import java.util.ArrayList;

public class GroupResponse extends BaseResponse {

    @SerializedName("response")
    public Response response;

    public static class Response {

        @SerializedName("groups")
        public ArrayList<Group> groups;
    }

}
