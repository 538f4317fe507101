/*
 * Immutable record of a PDF's id, URL and creation time text.
 */
package com.draretro.data.model

data class PdfItem(
    val id: Int,
    val url: String,
    val createdAt: String
)
