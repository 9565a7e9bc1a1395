/*
 * Gson model for one page of a group's messages, nested under "response".
 */
package com.p3.bewoplaner.data.api.responses;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.model.common.BaseResponse;

import java.util.ArrayList;

public class MessagesResponse extends BaseResponse {

    @SerializedName("response")
    public Response response;

    public static class Response {

        /**
         * Tells the caller whether asking for the next page number is worthwhile; if the JSON
         * field is missing, it stays false.
         */
        @SerializedName("hasMorePages")
        public boolean hasMorePages;

        @SerializedName("messages")
        public ArrayList<Message> messages;
    }

}
