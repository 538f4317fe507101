/*
 * Wraps payment details so that Gson serializes them as a JSON object under the "payment" key.
 */
package com.draretro.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.draretro.data.model.PaymentDetails;

public class PaymentRequest {

    @SerializedName("payment")
    private PaymentDetails paymentDetails;

    public PaymentRequest(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }
}
