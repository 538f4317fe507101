package com.draretro.data.model

import com.google.gson.annotations.SerializedName

/**
 * A single answer value sent for a question.
 */
data class FormValues(
    @field:SerializedName("question_id")
    val questionId: String,
    /**
     * The answer value; typed as [Any] so that values of different types can be serialized.
     */
    @field:SerializedName("value")
    val value: Any
)
