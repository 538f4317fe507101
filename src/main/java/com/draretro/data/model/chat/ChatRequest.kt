/*
 * Gson-serialized chat request carrying a required assessment id and an optional answer id and
 * user input.
 */
package com.draretro.data.model.chat

import com.google.gson.annotations.SerializedName

class ChatRequest(
    @SerializedName("answer_id")
    val answerId: Int?,

    @SerializedName("assessment_id")
    val assessmentId: Int,

    @SerializedName("user_input")
    val userInput: String?
)
