/*
 * Holds server feature flags, here only the standard_check switch, filled by Gson.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

public class Features {

    @SerializedName(value = "standard_check")
    private boolean standardCheck;

    public boolean hasStandardCheck() {
        return standardCheck;
    }
}
