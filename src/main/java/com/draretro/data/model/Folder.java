/*
 * Realm-stored model of one folder of a profile, filled by Gson from API JSON through the
 * @SerializedName keys and saved with folderId as its primary key. Besides its identity and counts
 * it holds position values, reminder schedule strings, symptom flags, feedback counters and a list
 * of its analyses. Every member is a plain getter or setter, except getRecommendationStateEnum,
 * which turns the stored recommendation string into a RecommendationState constant.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Class that refers to a Folder of a Profile location
 * This class is mapped with JSON received from APIs
 */
public class Folder extends RealmObject {

    /**
     * Primary key: Realm keeps at most one stored Folder per JSON "id" value.
     */
    @SerializedName("id")
    @PrimaryKey
    private int folderId;
    @SerializedName("profile_id")
    private int profileId;
    @SerializedName("title")
    private String title;
    @SerializedName("analyses_count")
    private int analysesCount;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    /**
     * Boxed Boolean, so it stays null when the JSON has no "is_default", and isDefault() hands
     * that null straight to callers.
     */
    @SerializedName("is_default")
    private Boolean isDefault;
    private RealmList<Analysis> analysesList;
    @SerializedName("image_url")
    private String image_url;
    /**
     * x, y and z are boxed, so a missing key leaves null rather than 0; callers can tell "absent"
     * from a real zero.
     */
    @SerializedName("x")
    private Double x;
    @SerializedName("y")
    private Double y;
    @SerializedName("z")
    private Integer z;
    // reminder fields
    @SerializedName("repeat_interval")
    private int repeat_interval;
    /**
     * The reminder start and the next analysis time are kept as raw strings, unlike createdAt and
     * updatedAt, so any parsing is left to whoever reads them.
     */
    @SerializedName("reminder_started_at")
    private String reminder_started_at;
    @SerializedName("next_analysis_at")
    private String next_analysis_at;
    @SerializedName("last_feedback_message")
    private String lastFeedbackMessage;
    @SerializedName("recommendation_state")
    private String recommendationState;
    @SerializedName("no_complaints")
    private boolean noComplaints;
    @SerializedName("changing")
    private boolean changing;
    @SerializedName("ulcerating")
    private boolean ulcerating;
    @SerializedName("itching")
    private boolean itching;
    @SerializedName("bleeding")
    private boolean bleeding;
    @SerializedName("risk")
    private String risk;
    @SerializedName("read_feedbacks_count")
    private int readFeedbacksCount;
    @SerializedName("unread_feedbacks_count")
    private int unreadFeedbacksCount;
    @SerializedName("has_unread_advices")
    private boolean hasUnreadAdvices;

    private int severity;

    /**
     * Realm objects need a public no-argument constructor; it also starts analysesList as an empty
     * RealmList.
     */
    public Folder() {
        analysesList = new RealmList<>();
    }

    public int getAnalysesCount() {
        return analysesCount;
    }

    public RealmList<Analysis> getAnalysesList() {
        return analysesList;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getLastFeedbackMessage() {
        return lastFeedbackMessage;
    }

    public int getProfileId() {
        return profileId;
    }

    public int getReadFeedbacksCount() {
        return readFeedbacksCount;
    }

    public String getRecommendationState() {
        return recommendationState;
    }

    /**
     * A null string maps to NO_RECOMMENDATION_STATE; any other value goes to valueOf, which
     * matches constant names exactly and case-sensitively and throws IllegalArgumentException on
     * any string that is not one of them.
     */
    public RecommendationState getRecommendationStateEnum() {
        return getRecommendationState() == null ? RecommendationState.NO_RECOMMENDATION_STATE : RecommendationState.valueOf(getRecommendationState());
    }

    public String getRisk() {
        return risk;
    }

    public int getSeverity() {
        return severity;
    }

    public String getTitle() {
        return title;
    }

    public int getUnreadFeedbacksCount() {
        return unreadFeedbacksCount;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Integer getZ() {
        return z;
    }

    public boolean hasNoComplaints() {
        return noComplaints;
    }

    public boolean hasUnreadAdvices() {
        return hasUnreadAdvices;
    }

    public boolean isBleeding() {
        return bleeding;
    }

    public boolean isChanging() {
        return changing;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it into a boolean can throw.
     */
    public Boolean isDefault() {
        return isDefault;
    }

    public boolean isItching() {
        return itching;
    }

    public boolean isUlcerating() {
        return ulcerating;
    }

    public void setAnalysesCount(final int analysesCount) {
        this.analysesCount = analysesCount;
    }

    public void setAnalysesList(final RealmList<Analysis> analysesList) {
        this.analysesList = analysesList;
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDefault(final Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setFolderId(final int folderId) {
        this.folderId = folderId;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setProfileId(final int profileId) {
        this.profileId = profileId;
    }

    public void setReadFeedbacksCount(final int readFeedbacksCount) {
        this.readFeedbacksCount = readFeedbacksCount;
    }

    public void setRecommendationState(final String recommendationState) {
        this.recommendationState = recommendationState;
    }

    public void setSeverity(final int severity) {
        this.severity = severity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadFeedbacksCount(final int unreadFeedbacksCount) {
        this.unreadFeedbacksCount = unreadFeedbacksCount;
    }

    public void setUpdatedAt(final Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setX(final Double x) {
        this.x = x;
    }

    public void setY(final Double y) {
        this.y = y;
    }

    public void setZ(final Integer z) {
        this.z = z;
    }

    public int getRepeat_interval() {
        return repeat_interval;
    }

    public void setRepeat_interval(final int repeatInterval) {
        this.repeat_interval = repeatInterval;
    }

    public String getReminder_started_at() {
        return reminder_started_at;
    }

    public void setReminder_started_at(final String reminderStartedAt) {
        this.reminder_started_at = reminderStartedAt;
    }

    public String getNext_analysis_at() {
        return next_analysis_at;
    }

    public void setNext_analysis_at(final String nextAnalysisAt) {
        this.next_analysis_at = nextAnalysisAt;
    }
}
