package com.draretro.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the e-mail validation (GET v4/validations?validate=email): whether an account already
 * holds the address, so sign-up and e-mail change refuse it when it does.
 */
public class EmailValidationResponse {

    @SerializedName(value = "email_verified", alternate = {"is_email_verified", "verified"})
    private boolean emailVerified;

    public boolean isEmailVerified() {
        return emailVerified;
    }
}
