/*
 * Unwraps the features JSON object; hasStandardCheck throws NullPointerException if that object
 * was absent.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

public class FeatureResponse {
    @SerializedName(value = "features")
    private Features features;

    public boolean hasStandardCheck() {
        return features.hasStandardCheck();
    }
}
