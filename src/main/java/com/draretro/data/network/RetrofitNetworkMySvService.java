/*
 * Declares the one call sent to a second host, linking insurance to a customer. Connect, read and
 * write timeouts of 30000 each ride along as static headers on that request.
 */
package com.draretro.data.network;

import com.draretro.data.model.InsuranceLinkingRequest;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitNetworkMySvService {

    @POST("customer/{userId}/insurance")
    @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
    Call<Response<Void>> linkInsurance(@Path("userId") int userId, @Query("auth_token") String authToken,
                                       @Body InsuranceLinkingRequest insuranceLinkingRequest);

}
