package com.draretro.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the product list (GET v5/products): a plan lasting some days or a single check,
 * with its price in major units of its currency. app.card.CardService turns it into a Product.
 */
public class ProductResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("duration")
    private int duration;

    @SerializedName("amount_major")
    private String amountMajor;

    @SerializedName("currency")
    private String currency;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    @SerializedName("discount_percentage")
    private int discountPercentage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getAmountMajor() {
        return amountMajor;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }
}
