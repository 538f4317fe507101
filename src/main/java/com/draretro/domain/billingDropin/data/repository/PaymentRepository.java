/*
 * Contract for the payment flow: a methods lookup that reports through a callback instead of
 * returning, then payment and details submissions that return a PaymentResponseState holding a
 * String on success.
 */
package com.draretro.domain.billingDropin.data.repository;

import auth.PaymentMethodsCallback;

import com.draretro.domain.billingDropin.data.PaymentResponseState;

import org.json.JSONObject;

public interface PaymentRepository {

    public void getPaymentMethods(int productId,
                                  int analysisId,
                                  String merchantAccount,
                                  String channel,
                                  String countryCode,
                                  int currentCost,
                                  String currency,
                                  String shopperLocale,
                                  PaymentMethodsCallback callback);

    public PaymentResponseState<String> submitPayment(JSONObject paymentComponentJson);

    /**
     * In MemoryPaymentRepository this reuses the reference captured by submitPayment.
     */
    public PaymentResponseState<String> submitPaymentDetails(JSONObject state);
}
