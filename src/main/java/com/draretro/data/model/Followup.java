package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class that refers to a Followup value and its details
 * This class is serialized to JSON as part of a {@link FollowupRequest}
 */
public class Followup {

    /**
     * There are no getters; both fields exist only to be written out as JSON by Gson.
     */
    @SerializedName("value")
    private String mValue;

    @SerializedName("details")
    private String mDetails;

    public Followup(final String value, final String details) {
        mValue = value;
        mDetails = details;
    }
}
