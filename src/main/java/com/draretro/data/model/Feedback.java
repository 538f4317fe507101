/*
 * Holds one feedback message deserialized by Gson, with its read state, complaint data and links
 * back to its analysis and folder. Unlike Analysis it is a plain object rather than a Realm one,
 * and Gson converts state and last_followup straight into enums instead of keeping raw strings.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Represents a single feedback message.
 */
public class Feedback {
    @SerializedName("id")
    private int id;
    @SerializedName("message")
    private String message;
    @SerializedName("created_at")
    public Date createdAt;
    /**
     * Gson maps the JSON strings read and unread to the State constants through their
     * SerializedName values.
     */
    @SerializedName("state")
    private State state;
    @SerializedName("recommendation_state")
    private String recommendationState;
    @SerializedName("seen_at")
    private Date seenAt;
    @SerializedName("analysis_image_url")
    private String analysisImageUrl;
    /**
     * May be null when the JSON has no complaints object; hasSymptoms allows for that.
     */
    @SerializedName("complaints")
    private Complaints complaints;

    @SerializedName("folder_name")
    private String folderName;
    @SerializedName("analysis_id")
    private int analysisId;
    /**
     * Deserialized straight into FollowupType by Gson, not kept as a raw key.
     */
    @SerializedName("last_followup")
    private FollowupType followupType;
    @SerializedName("action_required")
    private boolean actionRequired;

    private DateTimeFormatter isoFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public int getAnalysisId() {
        return analysisId;
    }

    public String getAnalysisImageUrl() {
        return analysisImageUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getFolderName() {
        return folderName;
    }

    public FollowupType getFollowupType() {
        return followupType;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getRecommendationState() {
        return recommendationState;
    }

    /**
     * Same rule as in Analysis: null gives NO_RECOMMENDATION_STATE, and anything else must equal a
     * constant name exactly, or valueOf throws IllegalArgumentException.
     */
    public RecommendationState getRecommendationStateEnum() {
        if (getRecommendationState() == null) {
            return RecommendationState.NO_RECOMMENDATION_STATE;
        }

        return RecommendationState.valueOf(getRecommendationState());
    }

    public Date getSeenAt() {
        return seenAt;
    }

    public State getState() {
        return state;
    }

    /**
     * False when complaints is missing or reports no complaints; otherwise true if any of the four
     * symptom flags is set, so a complaint with only bleeding gives true.
     */
    public boolean hasSymptoms() {
        return complaints != null && !complaints.getNoComplaints() &&
                (complaints.getItching() || complaints.getChanging() || complaints.getBleeding() || complaints.getUlcerating());
    }

    public boolean isActionRequired() {
        return actionRequired;
    }

    public void setAnalysisImageUrl(String analysisImageUrl) {
        this.analysisImageUrl = analysisImageUrl;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecommendationState(String recommendationState) {
        this.recommendationState = recommendationState;
    }

    public void setSeenAt(Date seenAt) {
        this.seenAt = seenAt;
    }

    /**
     * The constants carry SerializedName so Gson reads the lowercase wire values; a string that
     * matches neither deserializes to null.
     */
    public enum State {
        @SerializedName("read")
        READ,
        @SerializedName("unread")
        UNREAD,
    }

}
