/*
 * Identifies one question by id; its answers list may be null.
 */
package com.draretro.data.model

data class Questions(
    val id: String,
    val answers: List<Answers>?,
)
