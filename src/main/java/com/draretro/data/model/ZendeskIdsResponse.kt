/*
 * Holds three string ids and two lists of long group ids.
 */
package com.draretro.data.model

data class ZendeskIdsResponse(
    val helpTakingAPhoto: String,
    val prepareForDoctorVisit: String,
    val faq: String,
    val mobileGroups: List<Long>,
    val libraryGroups: List<Long>
)
