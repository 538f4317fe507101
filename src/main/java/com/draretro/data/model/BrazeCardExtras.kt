/*
 * Holds card extra values; only classId and priority are required, the rest have defaults.
 */
package com.draretro.data.model

data class BrazeCardExtras(
    val classId: Int,
    val priority: Int,
    val cta: String? = null,
    val action: String? = null,
    val messageContent: String? = null,
    val immediate: Boolean = false,
    val daysValid: Int? = null
)
