/*
 * Immutable pair of an answer id and its text, with no position.
 */
package com.draretro.data.model

data class Answers(val id: Int, val text: String)
