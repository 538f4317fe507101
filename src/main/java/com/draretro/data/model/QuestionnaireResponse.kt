package com.draretro.data.model

/**
 * Data class for questionnaire data loaded from backend
 *
 * @param questions list of questions
 */
data class QuestionnaireResponse(
    val questions: List<Question>
)
