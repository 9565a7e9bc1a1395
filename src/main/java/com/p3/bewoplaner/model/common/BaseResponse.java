/*
 * Gson maps server replies into a success flag and an error object. The error object holds a token
 * string and lists of messages under the keys fcm_token, device_id and login_failed.
 */
package com.p3.bewoplaner.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse {

    @SerializedName("errors")
    public Error errors;

    @SerializedName("success")
    public boolean success;

    @Override
    public String toString() {
        return "BaseResponseModel{" +
                ", success=" + success +
                ", errors=" + errors +
                '}';
    }

    /**
     * Each field is filled only when its key is present in the JSON. Gson leaves a missing key's
     * field null, so callers must check before reading a list.
     */
    public static class Error {

        @SerializedName("token")
        public String token;

        @SerializedName("fcm_token")
        public List<String> fcmToken;

        @SerializedName("device_id")
        public List<String> deviceId;

        @SerializedName("login_failed")
        public List<String> loginFailed;

    }


}
