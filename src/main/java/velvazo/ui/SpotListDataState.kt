/*
 * Snapshot of the spot list screen: items, loading flag and error flag.
 */
package velvazo.ui

data class SpotListDataState(
    val spotList: List<Any>? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false
)
