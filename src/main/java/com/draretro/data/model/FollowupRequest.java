/*
 * Request body for the followup questions API call, serialized by Gson: the Followup answer, its
 * FollowupType and the analysis id, set together in the constructor.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Followup questions API call body class
 */
public class FollowupRequest {

    @SerializedName("followup")
    private Followup mFollowup;
    @SerializedName("followup_type")
    private FollowupType mFollowupType;
    @SerializedName("analysis_id")
    private long mAnalysisId;

    public FollowupRequest(final Followup followup, final FollowupType followupType, final long analysisId) {
        mFollowup = followup;
        mFollowupType = followupType;
        mAnalysisId = analysisId;
    }

    public long getAnalysisId() {
        return mAnalysisId;
    }

}
