/*
 * Gson model of a follow-up list reply: total and new counts plus the items, each possibly absent
 * from the JSON.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class FollowUpsResponse(
    @SerializedName("total_number_of_followups")
    val totalFollowUps: Int?,
    @SerializedName("number_of_new_followups")
    val newFollowUps: Int?,
    @SerializedName("follow_ups")
    val feedbacks: List<FollowUpItems>?,
)
