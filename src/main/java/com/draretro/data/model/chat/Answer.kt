/*
 * Gson model of one chat answer: id, position, text, type and hint, plus a non-nullable list of
 * its actions.
 */
package com.draretro.data.model.chat

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("actions")
    val actions: List<Action>,
    @SerializedName("hint")
    val hint: String?,
)
