package com.draretro.data.model

/**
 * Fixed set of seven feature flag names declared as enum constants.
 */
enum class FeatureFlagType {
    AUTORENEWING_SUBSCRIPTIONS, CAMERA_WALKTHROUGH, LOW_RISK_HEALTH_FEEDBACK,
    MANDATORY_INSURANCE_LINKING, SMART_CHECK,
    BIOMETRICS_WARNING_AND_LOGOUT,
    SKIN_TONE_QUESTIONNAIRE
}
