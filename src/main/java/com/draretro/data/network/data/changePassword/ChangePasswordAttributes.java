package com.draretro.data.network.data.changePassword;

import com.google.gson.annotations.SerializedName;

/**
 * The new password twice, sent under "user" by ChangePasswordRequest; the server refuses the change
 * when the two differ.
 */
public class ChangePasswordAttributes {

    @SerializedName("password")
    private final String password;

    @SerializedName("password_confirmation")
    private final String passwordConfirmation;

    public ChangePasswordAttributes(String password, String passwordConfirmation) {
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }
}
