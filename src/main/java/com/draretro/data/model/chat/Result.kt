/*
 * Holds a history entry's result text and hint, both nullable; hintText reads the hint key.
 */
package com.draretro.data.model.chat

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("text")
    val text: String?,
    @SerializedName("hint")
    val hintText: String?
)
