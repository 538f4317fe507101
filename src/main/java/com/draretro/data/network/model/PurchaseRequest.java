/*
 * Wraps purchase details so that Gson serializes them under the "payment" key, the same key
 * PaymentRequest uses.
 */
package com.draretro.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.draretro.data.model.PurchaseDetails;

public class PurchaseRequest {

    @SerializedName("payment")
    private PurchaseDetails purchaseDetails;

    public PurchaseRequest(PurchaseDetails purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }
}
