package com.draretro.data.network.data.login;

import com.google.gson.annotations.SerializedName;

/**
 * LoginRequest contains the necessary data for a log in call
 */

public class LoginRequest {
    /**
     * Gson nests the attributes under a "user" key in the request body.
     */
    @SerializedName("user")
    private LoginAttributes user;

    public LoginRequest(LoginAttributes user) {
        this.user = user;
    }

    public LoginAttributes getUser() {
        return user;
    }

    /**
     * The third value is left null when logging in with email and password only.
     */
    public LoginRequest(String email, String password) {
        this.user = new LoginAttributes(email, password, null);
    }
}
