/*
 * Gson model pairing an ActionType with its string value.
 */
package com.draretro.data.model.chat

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("type")
    val type: ActionType,
    @SerializedName("value")
    val value: String,
)
