/*
 * Holds an inbox card's nullable title, description and image URL.
 */
package com.draretro.data.model

data class BrazeInboxCard(
    val title: String?,
    val description: String?,
    val imageUrl: String?
)
