/*
 * Holds one analysis record as a Realm-persisted object whose fields Gson fills from the JSON keys
 * named in each SerializedName, so a Java name and its wire key can differ (folderId comes from
 * study_id, caseId from expert_case_id). Server values are kept as raw strings and turned into
 * enums only when asked, by the Enum getters, getFollowupType and getAssessmentType. The four
 * symptom flags and noComplaints combine in hasSymptoms, and compareTo orders analyses by creation
 * time, newest first.
 */
package com.draretro.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

/**
 * Represents an analysis.
 */
public class Analysis extends RealmObject implements Comparable<Analysis> {
    private static final long serialVersionUID = -6347042115180178044L;

    /**
     * Realm primary key, so each analysisId identifies at most one stored Analysis.
     */
    @SerializedName("id")
    @PrimaryKey
    private int analysisId;

    @SerializedName("profile_id")
    private int profileId;

    @SerializedName("title")
    private String title;

    @SerializedName("note")
    private String note;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("deleted_at")
    private Date deletedAt;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("is_manual")
    private boolean isManual;

    /**
     * Filled from the study_id key, not from a key named after folders.
     */
    @SerializedName("study_id")
    private String folderId;

    @SerializedName("country")
    private String country;

    /* Results */
    @SerializedName("algorithm_recommendation")
    private String algorithmRecommendation;

    /**
     * Boxed so it can hold null; the constructor starts it at -1.
     */
    @SerializedName("algorithm_result")
    private Integer algorithmResult;

    @SerializedName("status")
    private String status;

    @SerializedName("is_processed")
    private boolean processed;

    @SerializedName("message")
    private AnalysisMessage message;

    @SerializedName("processed_image_url")
    private String processedImageURL;

    @SerializedName("recommendation_state")
    private String recommendationState;

    /**
     * Stays at -1 from the constructor until a value is assigned.
     */
    @SerializedName("severity")
    private int severity;

    @SerializedName("next_steps")
    private String nextSteps;

    @SerializedName("advice")
    private String advice;

    @SerializedName("advice_id")
    private int adviceId;

    /**
     * Kept as the raw key string; getFollowupType converts it on each call.
     */
    @SerializedName("last_followup")
    private String followupType;

    @SerializedName("action_required")
    private boolean actionRequired;

    @SerializedName("itching")
    private boolean itching;

    @SerializedName("changing")
    private boolean changing;

    @SerializedName("bleeding")
    private boolean bleeding;

    @SerializedName("ulcerating")
    private boolean ulcerating;

    /**
     * When true, hasSymptoms reports false whatever the four symptom flags hold.
     */
    @SerializedName("no_complaints")
    private boolean noComplaints;

    @SerializedName("state")
    private String state;

    /**
     * Nested feedback entries, held in a RealmList so Realm can store them with this object.
     */
    @SerializedName("feedbacks")
    private RealmList<FolderEntryFeedbackElement> feedbacks;

    @SerializedName("has_unread_advice")
    private boolean hasUnreadAdvice;

    @SerializedName("smart_checks_count")
    private int smartCheckCount;

    @SerializedName("expert_case_id")
    private int caseId;

    @SerializedName("device_identifier")
    private String deviceIdentifier;

    /**
     * Realm needs a public no-argument constructor, and Gson uses it too when present, so fields
     * absent from the JSON keep these -1 values instead of 0 or null, marking them as not
     * supplied.
     */
    public Analysis() {
        severity = -1;
        algorithmResult = -1;
    }

    public String getAdvice() {
        return advice;
    }

    public int getAdviceId() {
        return adviceId;
    }

    public String getAlgorithmRecommendation() {
        return algorithmRecommendation;
    }

    /**
     * A null value maps to NO_ALGORITHM_RECOMMENDATION. Any other string must match a constant's
     * stored value exactly, including case ("NULL" for no recommendation), or valueOf throws
     * IllegalArgumentException.
     */
    public AlgorithmRecommendation getAlgorithmRecommendationEnum() {
        if (getAlgorithmRecommendation() == null) {
            return AlgorithmRecommendation.NO_ALGORITHM_RECOMMENDATION;
        }
        // First tries each constant's stored string, so server values that differ from the Java
        // constant names still resolve.
        for (AlgorithmRecommendation recommendation : AlgorithmRecommendation.values()) {
            if (recommendation.getAlgorithmRecommendation().equals(getAlgorithmRecommendation())) {
                return recommendation;
            }
        }

        // Reached only when no stored string matched; valueOf then compares against the constant
        // names, so a name such as NO_ALGORITHM_RECOMMENDATION also resolves here.
        return AlgorithmRecommendation.valueOf(getAlgorithmRecommendation());
    }

    public Integer getAlgorithmResult() { return algorithmResult; }

    public int getAnalysisId() {
        return analysisId;
    }

    public int getCaseId() {
        return caseId;
    }

    public String getCountry() {
        return country;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    /**
     * Returns the stored RealmList itself through the List interface, not a copy, so changes made
     * to it change this object's feedbacks.
     */
    public List<FolderEntryFeedbackElement> getFeedbacks() {
        return feedbacks;
    }

    public String getFolderId() {
        return folderId;
    }

    /**
     * Converts the stored last_followup key through FollowupType.byKey on every call; nothing is
     * cached.
     */
    public FollowupType getFollowupType() {
        return FollowupType.byKey(followupType);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProcessedImageURL() {
        return processedImageURL;
    }

    public int getProfileId() {
        return profileId;
    }

    public String getNote() {
        return note;
    }

    public AnalysisMessage getMessage() {
        return message;
    }

    public String getNextSteps() {
        return nextSteps;
    }

    public String getRecommendationState() {
        return recommendationState;
    }

    /**
     * Null maps to NO_RECOMMENDATION_STATE; any other string is matched only by constant name
     * through valueOf, which throws IllegalArgumentException for an unknown or differently cased
     * value, with no lookup by stored string as the algorithm variant does.
     */
    public RecommendationState getRecommendationStateEnum() {
        if (getRecommendationState() == null) {
            return RecommendationState.NO_RECOMMENDATION_STATE;
        }

        return RecommendationState.valueOf(getRecommendationState());
    }

    public int getSeverity() {
        return severity;
    }

    public int getSmartCheckCount() {
        return smartCheckCount;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean hasNoComplaints() {
        return noComplaints;
    }

    public boolean hasSymptoms() {
        // The noComplaints flag wins: itching true with noComplaints true gives false, while with
        // noComplaints false any one of the four flags gives true.
        return !noComplaints && (changing || bleeding || ulcerating || itching);
    }

    public boolean hasUnreadAdvice() {
        return hasUnreadAdvice;
    }

    public boolean isActionRequired() {
        return actionRequired;
    }

    public boolean isBleeding() {
        return bleeding;
    }

    public boolean isChanging() {
        return changing;
    }

    public boolean isItching() {
        return itching;
    }

    public boolean isManual() {
        return isManual;
    }

    public boolean isProcessed() {
        return processed;
    }

    public boolean isUlcerating() {
        return ulcerating;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setAlgorithmRecommendation(String algorithmRecommendation) {
        this.algorithmRecommendation = algorithmRecommendation;
    }

    public void setAnalysisId(int analysisId) {
        this.analysisId = analysisId;
    }

    public void setBleeding(boolean bleeding) {
        this.bleeding = bleeding;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public void setChanging(boolean changing) {
        this.changing = changing;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setMessage(AnalysisMessage message) {
        this.message = message;
    }

    public void setNextSteps(String nextSteps) {
        this.nextSteps = nextSteps;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setRecommendationState(String recommendationState) {
        this.recommendationState = recommendationState;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadAdvice(boolean unreadAdvice) {
        this.hasUnreadAdvice = unreadAdvice;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Checks in a fixed order and the first hit wins: a status of fail beats everything, then a
     * state of parked, then the manual flag. For example, a manual analysis with status fail is
     * FAILED, and a manual one with state parked is PARKED. The literal is the receiver of equals,
     * so a null status or state simply falls through to the next check.
     */
    public AssessmentType getAssessmentType() {
        if ("fail".equals(getStatus())) {
            return AssessmentType.FAILED;

        } else if ("parked".equals(getState())) {
            return AssessmentType.PARKED;
        } else if (isManual()) {
            return AssessmentType.STANDARD_CHECK;
        } else {
            return AssessmentType.SMART_CHECK;
        }
    }

    /**
     * Exposes the class constant statically; no instance state is read.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * UNKNOWN is never returned by getAssessmentType.
     */
    public enum AssessmentType {
        UNKNOWN, SMART_CHECK, STANDARD_CHECK, PARKED, FAILED
    }

    /**
     * Compares the argument's createdAt to this one's, reversing natural order, so sorting puts a
     * later createdAt before an earlier one. Both createdAt values must be non-null, or this
     * throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull Analysis analysis) {
        return analysis.createdAt.compareTo(createdAt);
    }

}
