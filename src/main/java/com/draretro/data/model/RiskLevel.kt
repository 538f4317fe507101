/*
 * Three risk levels that SkinSpot uses to classify a spot.
 */
package com.draretro.data.model

enum class RiskLevel {
    HIGH, LOW, MONITOR
}
