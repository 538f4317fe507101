/*
 * Gson model of a follow-up status; all four JSON fields are nullable.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName
import com.draretro.data.model.followups.FollowUpStatus

data class FollowUpStatusInfo(
    val status: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("last_answer_id")
    val lastAnswerId: Int?,
    @SerializedName("display_message")
    val followUpsMessage: String?,
) {
    /**
     * Recomputed on each read from the raw status string; nothing is cached.
     */
    val statusEnum: FollowUpStatus get() = FollowUpStatus.from(status)

    /**
     * Prints every field under a fixed prefix instead of the class name.
     */
    override fun toString(): String =
        "Uhjf(status=$status, createdAt=$createdAt, lastAnswerId=$lastAnswerId, followUpsMessage=$followUpsMessage)"
}
