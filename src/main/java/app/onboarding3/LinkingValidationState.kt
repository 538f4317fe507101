/*
 * Immutable linking-form validity; defaults mark both fields valid, without errors.
 */
package app.onboarding3

data class LinkingValidationState(
    val isInsuranceValid: Boolean = true,
    val isDateValid: Boolean = true,
    val textInputError: Int? = null,
    val dateInputError: String? = null
)
