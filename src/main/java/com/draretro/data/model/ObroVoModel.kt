/*
 * Holds the list of form answers, serialized under the JSON key answers.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class ObroVoModel(
    @SerializedName("answers") val answers: List<FormValues>
)
