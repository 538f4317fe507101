package com.draretro.data.model

import com.google.gson.annotations.SerializedName

/**
 * Data class holding questionnaire model from QuestionnaireResponse.
 *
 * @param id - question identifier
 * @param text - question name/title
 * @param answerId - answer identifier
 * @param answers - list of possible answers for question
 */
data class Question(
    val id: String,
    val text: String,
    @field:SerializedName("answer_id") val answerId: Int?,
    val answers: List<Answer>
)
