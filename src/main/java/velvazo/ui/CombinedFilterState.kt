/*
 * Groups the three filter parts into one value; by default nothing is selected and everything
 * shows.
 */
package velvazo.ui

data class CombinedFilterState(
    val bodyPart: FilterState.BodyPart = FilterState.BodyPart(false, null),
    val riskType: FilterState.RiskType = FilterState.RiskType(false, null),
    val showAll: FilterState.ShowAll = FilterState.ShowAll(true)
)
