/*
 * Holds the Spanish study form's answers and whether its agree button is enabled.
 */
package consent

data class SpanishStudyValidationState(
    val isCoveredByInsurance: Boolean = false,
    val isTravelToMalaga: Boolean = false,
    val clinicName: String = "",
    val phoneNumber: String = "",
    val isAgreeButtonEnabled: Boolean = false,
)
