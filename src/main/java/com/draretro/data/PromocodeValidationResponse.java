/*
 * Gson-mapped reply telling whether a promo code is valid, read from the JSON key
 * promo_code_valid; a missing key leaves it false.
 */
package com.draretro.data;

import com.google.gson.annotations.SerializedName;

public class PromocodeValidationResponse {

    @SerializedName("promo_code_valid")
    private boolean promocodeValid;

    public boolean isPromocodeValid() {
        return promocodeValid;
    }

    public void setPromocodeValid(boolean promocodeValid) {
        this.promocodeValid = promocodeValid;
    }
}
