package questionnaire

/**
 * Posted on the app event bus when a questionnaire page is done; the questionnaire host then
 * moves on to the next question. Handlers of a subclass also receive it (the bus delivers an
 * event to the handlers of its supertypes).
 */
open class QuestionEvent
