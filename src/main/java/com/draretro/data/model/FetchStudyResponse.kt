/*
 * Gson-mapped study record with mutable properties; JSON key id maps to studyId and assessments to
 * listOfAnalysis, a list of Analysis.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class FetchStudyResponse(
    @SerializedName("id") var studyId: Int,
    @SerializedName("title") var title: String,
    @SerializedName("profile_id") var profileId: Int,
    @SerializedName("analyses_count") var analysesCount: Int,
    @SerializedName("is_default") var isDefault: Boolean,
    @SerializedName("assessments") var listOfAnalysis: List<Analysis>
)
