/*
 * Holds the display data for one follow-up entry; the description defaults to a fixed follow-up
 * message.
 */
package com.draretro.data.model.followups

data class FollowUpItem(
    val spotName: String,
    val risk: String,
    val status: String,
    val imageUrl: String,
    val description: String = "We are following-up on your skin spot recommendation."
)
