/*
 * Gson model whose "response" field is a plain string, used for the device register and logout
 * replies.
 */
package com.p3.bewoplaner.data.api.responses;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.model.common.BaseResponse;

public class RegisterResponse extends BaseResponse {

    @SerializedName("response")
    public String response;

}
