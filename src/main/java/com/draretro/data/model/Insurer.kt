package com.draretro.data.model

/**
 * This data class represents an insurer.
 *
 * @property name the name of the insurer
 * @property logoUrl URL of the logo of the insurer
 * @property countriesIso list of supported countries' ISO codes
 */
data class Insurer(
    val name: String,
    val logoUrl: String?,
    val countriesIso: List<String>
)
