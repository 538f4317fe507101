/*
 * Mutable Gson-mapped bundle of the seven values a payment-methods lookup needs: merchant account,
 * channel, country, shopper locale, product and profile ids, and a DropinAmount. Every value comes
 * in through the constructor and can be replaced one by one through the setters, and Gson maps
 * each under the key named in its annotation.
 */
package com.draretro.domain.billingDropin.data;

import com.google.gson.annotations.SerializedName;

public class GetPaymentMethodsDetails {

    @SerializedName("merchantAccount")
    private String merchantAccount;

    @SerializedName("channel")
    private String channel;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("shopperLocale")
    private String shopperLocale;

    @SerializedName("productId")
    private int productId;

    @SerializedName("profileId")
    private int profileId;

    @SerializedName("amount")
    private DropinAmount amount;

    /**
     * Argument order differs from field order: the two ints come first, then the four strings,
     * then the amount; since four adjacent String parameters share a type, swapping two of them
     * still compiles, so match call sites against this signature.
     */
    public GetPaymentMethodsDetails(int productId, int profileId, String merchantAccount, String channel, String countryCode, String shopperLocale, DropinAmount amount) {
        this.productId = productId;
        this.profileId = profileId;
        this.merchantAccount = merchantAccount;
        this.channel = channel;
        this.countryCode = countryCode;
        this.shopperLocale = shopperLocale;
        this.amount = amount;
    }

    public DropinAmount getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public int getProductId() {
        return productId;
    }

    public int getProfileId() {
        return profileId;
    }

    public String getShopperLocale() {
        return shopperLocale;
    }

    public void setAmount(DropinAmount amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMerchantAccount(String merchantAccount) {
        this.merchantAccount = merchantAccount;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setShopperLocale(String shopperLocale) {
        this.shopperLocale = shopperLocale;
    }

}
