/*
 * Fixed set of followup types. For each constant, the @SerializedName value is the string Gson
 * reads and writes, the same string is kept as the key that byKey searches, and an int resource id
 * is stored for getStringResId.
 */
package com.draretro.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public enum FollowupType {
    @SerializedName("ScheduledAppointment")
    SCHEDULED_APPOINTMENT("ScheduledAppointment", 2131888188),
    @SerializedName("WaitResult")
    WAIT_RESULT("WaitResult", 2131888187),
    @SerializedName("Result")
    RESULT("Result", 2131888185),
    @SerializedName("NoShare")
    NO_SHARE("NoShare", 2131888190);

    private String mFollowupKey;
    private int mStringResId;

    FollowupType(final String followupKey, final int stringResId) {
        mFollowupKey = followupKey;
        mStringResId = stringResId;
    }

    /**
     * Method used to get a {@link FollowupType} by followupKey
     * @param followupKey
     * @return
     */
    public static FollowupType byKey(final String followupKey) {
        // Null or empty input returns null without searching.
        if (TextUtils.isEmpty(followupKey)) {
            return null;
        }
        // Matching is exact and case-sensitive: "Result" returns RESULT, while "result" or any
        // unknown key falls through and returns null.
        for (FollowupType followupType : FollowupType.values()) {
            if (followupType.getFollowupKey().equals(followupKey)) return followupType;
        }
        return null;
    }

    public String getFollowupKey() {
        return mFollowupKey;
    }

    /**
     * Method used to get the res id of the String
     * @return
     */
    public int getStringResId() {
        return mStringResId;
    }
}
