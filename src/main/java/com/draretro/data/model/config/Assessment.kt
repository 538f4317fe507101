/*
 * Carries assessment settings from snake_case JSON keys: two report-sharing flags and a
 * find-doctor link with its action label.
 */
package com.draretro.data.model.config

import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep these defaults: sharing off, and the link and label null.
 */
data class Assessment(
    @SerializedName("report_sharing_enabled")
    val reportSharingEnabled: Boolean = false,

    @SerializedName("report_sharing_enabled_for_folders")
    val reportSharingEnabledForFolders: Boolean = false,

    @SerializedName("assessment_detail_find_doctor_url")
    val assessmentDetailFindDoctorUrl: String? = null,

    @SerializedName("assessment_detail_find_doctor_action_text")
    val assessmentDetailFindDoctorActionText: String? = null,
)
