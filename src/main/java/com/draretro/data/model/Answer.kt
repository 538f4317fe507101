/*
 * Immutable answer value made of an id, its text and its position.
 */
package com.draretro.data.model

data class Answer(val id: Int, val text: String, val position: Int)
