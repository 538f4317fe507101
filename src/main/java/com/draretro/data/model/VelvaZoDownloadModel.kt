/*
 * Immutable download URL paired with the text of its creation time.
 */
package com.draretro.data.model

data class VelvaZoDownloadModel(
    val url: String,
    val created_at: String
)
