/*
 * Gson target for a success flag and message, with package-private fields and no accessors.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

public class UserVerification {

    @SerializedName("success")
    boolean success;
    @SerializedName("message")
    String message;
}
