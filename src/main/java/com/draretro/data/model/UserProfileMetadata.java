/*
 * Plain Gson holder, not a Realm object, for the JSON field "signup_additional_information". The
 * value stays null until it is set or deserialized.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileMetadata {

    @SerializedName("signup_additional_information")
    private String signupAdditionalInformation;

    public String getSignupAdditionalInformation() {
        return signupAdditionalInformation;
    }

    public void setSignupAdditionalInformation(String signupAdditionalInformation) {
        this.signupAdditionalInformation = signupAdditionalInformation;
    }
}
