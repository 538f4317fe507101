/*
 * Identifies a report by id, with its creation time kept as the raw created_at string.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class ReportModel(
    val id: Int,
    @SerializedName("created_at")
    val createdAt: String,
)
