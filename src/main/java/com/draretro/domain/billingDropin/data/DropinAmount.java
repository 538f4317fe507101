package com.draretro.domain.billingDropin.data;

import com.google.gson.annotations.SerializedName;

/**
 * An amount for the drop-in payment: the currency code and the value in minor units (cents).
 */
public class DropinAmount {

    @SerializedName("currency")
    private final String currency;

    @SerializedName("value")
    private final int value;

    public DropinAmount(String currency, int value) {
        this.currency = currency;
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public int getValue() {
        return value;
    }
}
