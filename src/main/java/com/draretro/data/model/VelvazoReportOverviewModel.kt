/*
 * Gson-read overview of one analysis; assessmentId comes from the analyses_id key, beside
 * recommendation state, spot title and image, and reports.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class VelvazoReportOverviewModel(

    @field:SerializedName("analyses_id") val assessmentId: Int,
    @field:SerializedName("recommendation_state") val recommendationState: String,
    @field:SerializedName("title") val spotTitle: String,
    @field:SerializedName("image") val spotImageUrl: String,
    @field:SerializedName("reports") val reports: List<ReportModel>

)
