/*
 * Holds the reply to an authentication call as a Realm object: the signed-in User, the token
 * string and a success flag, each filled by Gson from its JSON key.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Represents the result from an authentication.
 */
public class AuthenticationResponse extends RealmObject {
    @SerializedName("profile")
    private User profile;

    @SerializedName("token")
    private String token;

    @SerializedName("success")
    private boolean success;

    public User getProfile() {
        return profile;
    }

    /**
     * Reads through profile, so it throws NullPointerException when no profile was set.
     */
    public int getProfileId() {
        return profile.getProfileId();
    }

    public String getToken() {
        return token;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
