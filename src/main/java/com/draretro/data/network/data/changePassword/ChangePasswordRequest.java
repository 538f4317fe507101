/*
 * Holds the body of a password change request: Gson writes the auth token under "auth_token" and
 * the new password pair under "user". Both constructors fill both fields; the second builds the
 * attributes object itself from two plain strings.
 */
package com.draretro.data.network.data.changePassword;

import com.google.gson.annotations.SerializedName;

/**
 * Class to model the basic requirements for a request to change password.
 */
public class ChangePasswordRequest {

    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("user")
    private ChangePasswordAttributes changePasswordAttributes;

    public ChangePasswordRequest(String authToken, ChangePasswordAttributes changePasswordAttributes) {
        this.authToken = authToken;
        this.changePasswordAttributes = changePasswordAttributes;
    }

    public String getAuthToken() {
        return authToken;
    }

    public ChangePasswordAttributes getChangePasswordAttributes() {
        return changePasswordAttributes;
    }

    /**
     * Convenience form that wraps the password and its confirmation in a new attributes object, so
     * callers need not build one.
     */
    public ChangePasswordRequest(String authToken, String password, String passwordConfirmation) {
        this.authToken = authToken;
        this.changePasswordAttributes = new ChangePasswordAttributes(password, passwordConfirmation);
    }
}
