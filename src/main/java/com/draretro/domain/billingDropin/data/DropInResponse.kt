/*
 * Carries a required result code and an optional, mutable reason string.
 */
package com.draretro.domain.billingDropin.data

data class DropInResponse(
    var reason: String? = null,
    val resultCode: String
)
