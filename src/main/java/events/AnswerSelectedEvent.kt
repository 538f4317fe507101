package events

/**
 * Posted by a questionnaire page when its answer has been picked; being a [NextQuestionEvent],
 * it moves the questionnaire on.
 */
class AnswerSelectedEvent : NextQuestionEvent()
