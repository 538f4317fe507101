package com.draretro.data.model

/**
 * Either part may be null; equality and copy use both fields.
 */
data class FollowUpItems
(
    val assessment: FollowUpsAssessment?,
    val uhjf: Uhjf?
)
