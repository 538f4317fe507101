package com.draretro.data.model

/**
 * Pairs a version string with the list of FeatureFlag objects received.
 */
data class FeatureFlagResponse(
    val version: String,
    val features: List<FeatureFlag>
)
