/*
 * Holds one action of a history entry as read from JSON; every field is nullable, and buttonText
 * uses a camelCase key.
 */
package com.draretro.data.model.chat

import com.google.gson.annotations.SerializedName

data class PopAction(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: ActionType?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("value")
    val value: String?
)
