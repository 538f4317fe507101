/*
 * Describes one skin spot for display, with optional symptoms, a RiskLevel and an image resource
 * id.
 */
package com.draretro.data.model

data class SkinSpot(
    val title: String,
    val timeAgo: String,
    val symptoms: String?,
    val riskLevel: RiskLevel,
    val imageResId: Int
)
