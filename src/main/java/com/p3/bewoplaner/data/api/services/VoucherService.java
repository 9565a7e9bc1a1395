/*
 * Retrofit call to a voucher check script that returns raw JSON rather than a BaseResponse, so
 * ErrorHandlingResponseConverter cannot be applied to it.
 */
package com.p3.bewoplaner.data.api.services;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface VoucherService {

    @GET("voucher_check.php")
    Observable<JsonObject> checkVoucher(@Query("k") String apiKey, @Query("Voucher") String voucher);

}
