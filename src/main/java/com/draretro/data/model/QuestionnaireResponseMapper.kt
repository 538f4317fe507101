package com.draretro.data.model

/**
 * Extension method to map an [Option] to an [AnswerRequestItem]
 * using the Option's type, id, value with 1 added, and text
 */
fun Option.toAnswerRequestItem(): AnswerRequestItem {
    return AnswerRequestItem(
        this.type,
        this.optionId,
        this.value + 1,
        this.text
    )
}

/**
 * Extension method to map list of questions from backend response to a [OptionQuestion]
 */
fun QuestionnaireResponse.toOptionQuestions(): List<OptionQuestion> {

    return questions.map {
        OptionQuestion().apply {
            // The question's id is carried in type.
            type = it.id
            question_text = it.text
            options = it.answers.map { answer ->
                Option().apply {
                    optionId = answer.id
                    text = answer.text
                    // Stored zero-based, and toAnswerRequestItem adds the 1 back: position 3
                    // becomes value 2 and is sent as 3.
                    value = answer.position - 1
                }
            }
        }
    }
}
