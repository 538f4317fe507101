/*
 * Pairs a response status string with the list of returned questions.
 */
package com.draretro.data.model

data class ObroVoResponseModel(
    val status: String,
    val questions: List<Questions>,
)
