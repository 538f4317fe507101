/*
 * Wraps a sign-up request so Gson serializes it nested under a "user" JSON key.
 */
package com.draretro.data.network.data.signUp;

import com.google.gson.annotations.SerializedName;

public class SignUpRequestWrapper {
    @SerializedName("user")
    private SignUpRequest signUpRequest;

    public SignUpRequestWrapper(SignUpRequest signUpRequest) {
        this.signUpRequest = signUpRequest;
    }
}
