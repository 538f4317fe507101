package questionnaire

/** Which profile questionnaire a questionnaire host shows; UNKNOWN until a host sets it. */
enum class QuestionnaireType {
    UNKNOWN,
    SKIN_TYPE,
    RISK_PROFILE
}
