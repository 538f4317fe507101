package events

import questionnaire.QuestionEvent

/** Asks the questionnaire host to go on to the next question. */
open class NextQuestionEvent : QuestionEvent()
