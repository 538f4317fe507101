/*
 * Maps each algorithm recommendation code to the Android resources used to display it: risk text,
 * scan image background, recommendation text, recommendation background and title colour. Every
 * property is an exhaustive when over all seven constants, so adding a constant fails to compile
 * until each mapping covers it. AR0004 and AR0005 share every resource, while AR0003 shares only
 * the medium drawables and orange colour with them.
 */
package com.draretro.data.model

import com.draretro.R

enum class AlgorithmRecommendation(val algorithmRecommendation: String) {
    /**
     * Holds the string "NULL", not a Kotlin null. It shows empty texts but uses the same red
     * high-risk drawables as AR0002.
     */
    NO_ALGORITHM_RECOMMENDATION("NULL"),
    AR0001("AR0001"),
    AR0002("AR0002"),
    AR0003("AR0003"),
    AR0004("AR0004"),
    AR0005("AR0005"),
    AR0006("AR0006");

    /**
     * Returns a string resource id: AR0003 gets the increased-risk text, while AR0004 and AR0005
     * share the plain risk text.
     */
    val riskTextForAlgorithmRecommendation: Int get() {
        return when (this) {
            AR0006 -> R.string.free_scan_check_your_skin
            AR0003 -> R.string.free_scan_risk_percentage_increased
            AR0004, AR0005 -> R.string.free_scan_risk_percentage
            AR0001 -> R.string.free_scan_risk_percentage_cancer
            AR0002 -> R.string.free_scan_risk_percentage_against
            NO_ALGORITHM_RECOMMENDATION -> R.string.common_empty
        }
    }

    val imageBackgroundForAlgorithmRecommendation: Int get() {
        return when (this) {
            AR0001 -> R.drawable.scan_green_low
            AR0002 -> R.drawable.scan_red_high
            AR0003, AR0004, AR0005 -> R.drawable.scan_orange_medium
            AR0006 -> R.drawable.scan_grey_unavailable
            // Same drawable as AR0002, so an absent recommendation is drawn like a high-risk one.
            NO_ALGORITHM_RECOMMENDATION -> R.drawable.scan_red_high
        }
    }

    val recommendationTextForAlgorithmRecommendation: Int get() {
        return when (this) {
            AR0001 -> R.string.free_scan_recommendation_cancer
            AR0002 -> R.string.free_scan_recommendation_against_cancer
            AR0003 -> R.string.free_scan_recommendation_increased_surveillance
            AR0004, AR0005 -> R.string.free_scan_recommendation_next_skincheck
            AR0006 -> R.string.free_scan_recommendation_invalid
            NO_ALGORITHM_RECOMMENDATION -> R.string.common_empty
        }
    }

    val recommendationBackgroundForAlgorithmRecommendation: Int get() {
        return when (this) {
            AR0001 -> R.drawable.parallelogram_green_low
            AR0002 -> R.drawable.parallelogram_red_high
            AR0003, AR0004, AR0005 -> R.drawable.parallelogram_orange_medium
            AR0006 -> R.drawable.parallelogram_invalid
            NO_ALGORITHM_RECOMMENDATION -> R.drawable.parallelogram_red_high
        }
    }

    /**
     * Only AR0001 gets green and only the medium codes get orange; the red AR0002 and the grey
     * AR0006 both fall back to black.
     */
    val recommendationTitleColorForAlgorithmRecommendation: Int get() {
        return when (this) {
            AR0001 -> R.color.green_title
            AR0003, AR0004, AR0005 -> R.color.orange
            AR0002, AR0006, NO_ALGORITHM_RECOMMENDATION -> R.color.black
        }
    }
}
