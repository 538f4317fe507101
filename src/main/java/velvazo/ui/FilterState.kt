/*
 * Filter pieces: body part and risk type each carry an active flag and an optional option ID,
 * while show-all carries only a flag.
 */
package velvazo.ui

sealed class FilterState {
    data class BodyPart(val active: Boolean, val selectedOptionId: Int?) : FilterState()
    data class RiskType(val active: Boolean, val selectedOptionId: Int?) : FilterState()
    data class ShowAll(val active: Boolean) : FilterState()
}
