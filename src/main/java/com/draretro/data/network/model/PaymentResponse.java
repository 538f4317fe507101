/*
 * Holds a payment response that Gson fills from the backend's JSON: an integer amount, three
 * Double amounts (with VAT, without VAT and the VAT part), and currency, item, product, reference
 * and status strings. Only the purchase reference can be changed after parsing.
 */
package com.draretro.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment response from the backend.
 */
public class PaymentResponse {

    @SerializedName("amount")
    private int amount;

    /**
     * Boxed Double, so a key missing from the JSON leaves the field null rather than 0.
     */
    @SerializedName("amount_major")
    private Double amountMajorWithVAT;

    /**
     * Kept apart from the VAT-inclusive amount; the two are not derived from each other here.
     */
    @SerializedName("amount_without_vat_major")
    private Double amountMajorNoVAT;

    @SerializedName("amount_vat_major")
    private Double vatMajor;

    @SerializedName("currency")
    private String currency;

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("item_type")
    private String itemType;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("reference")
    private String purchaseReference;

    @SerializedName("status")
    private String status;


    public int getAmount() {
        return amount;
    }

    public Double getAmountMajorNoVAT() {
        return amountMajorNoVAT;
    }

    public Double getAmountMajorWithVAT() {
        return amountMajorWithVAT;
    }

    public String getCurrency() {
        return currency;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseReference() {
        return purchaseReference;
    }

    public String getStatus() {
        return status;
    }

    public Double getVatMajor() {
        return vatMajor;
    }

    /**
     * The only setter; every other field keeps the value parsed from the response.
     */
    public void setPurchaseReference(String purchaseReference) {
        this.purchaseReference = purchaseReference;
    }
}
