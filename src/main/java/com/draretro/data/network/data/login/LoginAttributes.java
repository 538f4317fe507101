package com.draretro.data.network.data.login;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the log-in call (POST v5/users/login): the credentials, sent as top-level "email" and
 * "password", and nested under "user" by LoginRequest.
 */
public class LoginAttributes {

    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    /**
     * Left null for a plain e-mail and password log-in; Gson then leaves the key out.
     */
    @SerializedName("registration_token")
    private final String registrationToken;

    public LoginAttributes(String email, String password) {
        this(email, password, null);
    }

    public LoginAttributes(String email, String password, String registrationToken) {
        this.email = email;
        this.password = password;
        this.registrationToken = registrationToken;
    }
}
