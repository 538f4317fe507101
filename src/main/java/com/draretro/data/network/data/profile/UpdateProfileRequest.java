/*
 * Wraps a map of profile fields so that Gson serializes it as one JSON object under "profile".
 */
package com.draretro.data.network.data.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UpdateProfileRequest {
    @SerializedName("profile")
    Map<String, Object> fields;

    public UpdateProfileRequest(Map<String, Object> fields) {
        this.fields = fields;
    }
}
