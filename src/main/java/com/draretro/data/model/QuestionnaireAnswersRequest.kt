package com.draretro.data.model

/**
 * Data class for posting answers to backend
 *
 * @param answers - list of answers
 */
data class QuestionnaireAnswersRequest(
    val answers: List<AnswerRequestItem>
)
