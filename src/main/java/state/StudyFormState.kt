package state

/**
 * What the clinical-study form holds while it is filled in: the clinic name, the phone number,
 * the two confirmations (covered by health insurance, can travel to the clinic) and whether all
 * of it together may be submitted (set by the view model's validation).
 */
data class StudyFormState(
    val name: String = "",
    val phone: String = "",
    val healthInsurance: Boolean = false,
    val canTravel: Boolean = false,
    val isValid: Boolean = false
)
