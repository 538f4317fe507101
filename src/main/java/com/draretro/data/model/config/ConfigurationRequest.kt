/*
 * Holds country, locale, OS details and optional credentials identifying the requesting client.
 */
package com.draretro.data.model.config

data class ConfigurationRequest(
    val country: String,
    val locale: String,
    val osName: String,
    val osVersion: Int,
    val partnerAttribution: String? = null,
    val authToken: String?,
    val profileId: Int?
)
