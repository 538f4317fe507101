/*
 * Holds one follow-up assessment record that Gson reads from JSON with snake_case keys. On
 * request, it converts the record's recommendation state string into a RecommendationState
 * constant.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a field null when its key is absent. The
 * properties feedbacks and study are typed Any, so Gson fills them with generic maps, lists,
 * strings or numbers.
 */
data class FollowUpsAssessment(
    val id: Int?,
    @SerializedName("is_manual") val isManual: Boolean?,
    @SerializedName("is_smart_check_disabled") val isSmartCheckDisabled: Boolean?,
    @SerializedName("device_identifier") val deviceIdentifier: String?,
    val country: String?,
    val title: String?,
    val status: String?,
    val changing: Boolean?,
    @SerializedName("changing_duration") val changingDuration: String?,
    val bleeding: Boolean?,
    val ulcerating: Boolean?,
    val itching: Boolean?,
    @SerializedName("no_complaints") val noComplaints: Boolean?,
    @SerializedName("profile_id") val profileId: Int?,
    @SerializedName("study_id") val studyId: Int?,
    @SerializedName("is_processed") val isProcessed: Boolean?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("has_unread_advice") val hasUnreadAdvice: Boolean?,
    val state: String?,
    val risk: String?,
    val severity: Int?,
    @SerializedName("algorithm_result") val algorithmResult: Int?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("processed_image_url") val processedImageUrl: String?,
    @SerializedName("hd_image_url") val hdImageUrl: String?,
    @SerializedName("image_archive_url") val imageArchiveUrl: String?,
    val message: String?,
    val note: String?,
    val feedbacks: List<Any>?,
    @SerializedName("smart_checks_count") val smartChecksCount: Int?,
    @SerializedName("recommendation_state") val recommendationState: String?,
    @SerializedName("algorithm_recommendation") val algorithmRecommendation: String?,
    val study: Any?
) {
    // The result is worked out again from the raw string on each call; nothing is cached.
    fun getRecommendationStateEnum(): RecommendationState =
        if (recommendationState != null) {
            // valueOf matches the enum constant name exactly, case included. Any other text, such
            // as a lowercase form of a valid name, makes it throw IllegalArgumentException.
            RecommendationState.valueOf(recommendationState)
        } else {
            RecommendationState.NO_RECOMMENDATION_STATE
        }
}
