/*
 * Result of submitting a form: a SubmissionStatus plus a success flag.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class SubmitFormResponse(
    @SerializedName("status") val status: SubmissionStatus,
    @SerializedName("success") val success: Boolean
)
