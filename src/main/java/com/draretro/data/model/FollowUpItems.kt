/*
 * Holds a follow-up assessment and its status info together, either of which may be null.
 */
package com.draretro.data.model

import com.draretro.data.model.FollowUpStatusInfo as Uhjf

data class FollowUpItems
(
    val assessment: FollowUpsAssessment?,
    val uhjf: Uhjf?
)
