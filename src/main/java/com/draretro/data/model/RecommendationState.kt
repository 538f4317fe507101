/*
 * Ranks recommendation states from no recommendation up to urgent, and maps each state to a title
 * string resource and an indicator drawable. Risk comparisons depend on the order in which the
 * entries are declared.
 */
package com.draretro.data.model

import com.draretro.R

/**
 * Each entry's string matches its name, except NO_RECOMMENDATION_STATE, which carries "NULL".
 */
enum class RecommendationState(val recommendationState: String) {
    NO_RECOMMENDATION_STATE("NULL"),
    UNASSESSABLE("UNASSESSABLE"),
    NO_ASSESSMENT("NO_ASSESSMENT"),
    PENDING("PENDING"),
    CLEARLY_BENIGN("CLEARLY_BENIGN"),
    LOW_RISK("LOW_RISK"),
    MONITOR("MONITOR"),
    HIGH_RISK("HIGH_RISK"),
    URGENT("URGENT"),
    ;

    /**
     * Compares by ordinal, so a later entry counts as higher risk. URGENT over HIGH_RISK is true,
     * and so is PENDING over NO_ASSESSMENT. Reordering the entries changes these results.
     */
    fun isHigherRiskThan(recommendationState: RecommendationState) = this > recommendationState

    /**
     * Each when lists every entry with no else, so a new entry will not compile until it is mapped
     * in both methods.
     */
    fun getRiskIndicatorTitleForRecommendationState(): Int {
        return when (this) {
            NO_RECOMMENDATION_STATE -> R.string.spot_state_no_recommendation
            CLEARLY_BENIGN -> R.string.spot_state_clearly_benign
            LOW_RISK -> R.string.spot_state_low_risk
            MONITOR -> R.string.spot_state_monitor
            HIGH_RISK -> R.string.spot_state_high_risk
            URGENT -> R.string.spot_state_urgent
            PENDING -> R.string.pending_review_reports_button_title
            UNASSESSABLE -> R.string.unassessable_checkup
            NO_ASSESSMENT -> R.string.no_assessment_dialog_title
        }
    }

    fun getRiskIndicatorIconForRecommendationState(): Int = when (this) {
        CLEARLY_BENIGN, LOW_RISK, MONITOR -> R.drawable.ic_green
        HIGH_RISK, URGENT -> R.drawable.ic_red
        NO_RECOMMENDATION_STATE, PENDING, NO_ASSESSMENT -> R.drawable.circle_neutral_background
        UNASSESSABLE -> R.drawable.ic_unassessable
    }
}
