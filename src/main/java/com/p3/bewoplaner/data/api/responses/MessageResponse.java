/*
 * Gson model for a reply that carries a single message under "response", as returned by both the
 * text and file send calls.
 */
package com.p3.bewoplaner.data.api.responses;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.model.common.BaseResponse;

public class MessageResponse extends BaseResponse {

    @SerializedName("response")
    public Response response;

    public static class Response {

        @SerializedName("message")
        public Message message;
    }

}
