/*
 * Builds the purchase request body that Gson serializes from a numeric product id, a return URL, a
 * fixed channel, an analysis id and a token. Instances come only from forProduct, and the analysis
 * id and token are filled in afterwards through setters.
 */
package com.draretro.data.model;

import app.product.Product;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PurchaseDetails {
    @SerializedName("product_id")
    private int productId;

    @SerializedName("return_url")
    private String returnUrl;

    @SerializedName("channel")
    private String client = "Android";

    /**
     * Stays 0 until setAnalysisId is called.
     */
    @SerializedName("item_id")
    private int analysisId;

    @SerializedName("token")
    public String token;

    private PurchaseDetails(Product product, String returnUrl) {
        // Throws NumberFormatException when the product id is not a decimal integer, e.g. "12a".
        this.productId = Integer.parseInt(product.getId());
        this.returnUrl = returnUrl;
    }

    public static PurchaseDetails forProduct(Product product, String returnUrl) {
        return new PurchaseDetails(product, returnUrl);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAnalysisId(int analysisId) {
        this.analysisId = analysisId;
    }

    public int getAnalysisId() {
        return analysisId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PurchaseDetails that = (PurchaseDetails) o;
        // The token is left out, so two requests with the same product, analysis, channel and
        // return URL are equal even when their tokens differ.
        return productId == that.productId &&
                analysisId == that.analysisId &&
                Objects.equals(client, that.client) &&
                Objects.equals(returnUrl, that.returnUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId, analysisId, client, returnUrl);
    }
}
