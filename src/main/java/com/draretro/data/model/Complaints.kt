/*
 * Gson-mapped set of five boolean complaint flags, one per snake_case JSON key; nothing enforces
 * that no_complaints excludes the others.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class Complaints(
    @SerializedName("no_complaints") val noComplaints: Boolean,
    @SerializedName("itching") val itching: Boolean,
    @SerializedName("changing") val changing: Boolean,
    @SerializedName("bleeding") val bleeding: Boolean,
    @SerializedName("ulcerating") val ulcerating: Boolean
)
