/*
 * Drives a payment flow in three calls that share state kept in this object: getPaymentMethods
 * records the product and analysis ids and forwards the lookup to the network API, submitPayment
 * needs that product id and captures the server's merchantReference from a successful reply, and
 * submitPaymentDetails needs that reference. Calling them out of order makes the later calls
 * return an Error without any request. Each request carries the user's profile id and the auth
 * token, or an empty string when not authenticated.
 */
package com.draretro.domain.billingDropin.data.repository;

import auth.PaymentMethodsCallback;

import auth.AuthenticationApi;

import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.domain.billingDropin.data.PaymentResponseState;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryPaymentRepository implements PaymentRepository {

    private final AuthenticationApi authenticationApi;
    private final NetworkApiProviderInterface networkApi;

    /**
     * -1 and the reference sentinel mark "not yet set"; they are only ever replaced, never reset,
     * so one instance carries the last flow's values into the next.
     */
    private int productId = -1;
    private int analysisId = -1;
    private String paymentReference = "NoPaymentReference";

    public MemoryPaymentRepository(AuthenticationApi authenticationApi, NetworkApiProviderInterface networkApi) {
        this.authenticationApi = authenticationApi;
        this.networkApi = networkApi;
    }

    /**
     * Returns null rather than throwing when the text is not valid JSON, so callers must
     * null-check.
     */
    private JSONObject parseStringToJSONObject(String resultResponse) {
        JSONObject resultJSONObj;
        try {
            resultJSONObj = new JSONObject(resultResponse);
        } catch (JSONException e) {
            resultJSONObj = null;
            e.printStackTrace();
        }
        return resultJSONObj;
    }


    @Override
    public void getPaymentMethods(int productId, int analysisId, String merchantAccount, String channel, String countryCode, int currentValue, String currency, String shopperLocale, PaymentMethodsCallback callback) {

        this.analysisId = analysisId;
        this.productId = productId;

        networkApi.fetchPaymentMethods(productId,
                authenticationApi.getUser().getProfileId(),
                authenticationApi.isAuthenticated() ? authenticationApi.getAuthToken() : "",
                merchantAccount, channel, countryCode, currentValue, currency, shopperLocale,
                new NetworkApiProviderObserver<ResponseBody>() {
                    @Override
                    public void onFailure(Throwable t, int code) {
                        callback.onFailure(t, code);
                    }

                    @Override
                    public void onSuccess(ResponseBody value) {
                        callback.onResponse(value);
                    }
                });
    }

    @Override
    public PaymentResponseState<String> submitPayment(JSONObject paymentComponentJson) {
        // Any product id of -1 or lower, including the initial -1 left when getPaymentMethods was
        // never called, returns Error at once; 0 passes.
        if (productId <= -1) return new PaymentResponseState.Error<>();
        PaymentResponseState<String> submitPaymentResponse =
                networkApi.submitPayment(productId, analysisId,
                        authenticationApi.getUser().getProfileId(),
                        authenticationApi.isAuthenticated() ? authenticationApi.getAuthToken() : "",
                        paymentComponentJson);
        if (submitPaymentResponse instanceof PaymentResponseState.Success) {
            JSONObject obj = parseStringToJSONObject(((PaymentResponseState.Success<String>) submitPaymentResponse).getData());
            if (obj != null) {
                try {
                    // If the key is missing getString throws and paymentReference keeps its
                    // previous value; the submit state is returned unchanged either way.
                    paymentReference = obj.getString("merchantReference");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return submitPaymentResponse;

    }

    @Override
    public PaymentResponseState<String> submitPaymentDetails(JSONObject state) {

        if (paymentReference.equals("NoPaymentReference")) return new PaymentResponseState.Error<>();

        return networkApi.submitPaymentDetails(paymentReference, analysisId,
                authenticationApi.getUser().getProfileId(),
                authenticationApi.isAuthenticated() ? authenticationApi.getAuthToken() : "", state);
    }
}
