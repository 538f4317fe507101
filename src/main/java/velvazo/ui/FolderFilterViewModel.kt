/*
 * Loads the user's folders once, keeps them in memory and narrows the shown list by a chosen body
 * part and risk type. loadFolders fetches through the studies use case and caches the folders that
 * have a recommendation state. The select and clear methods change the filter state and then call
 * applyFilters, which always starts again from that cache. One state flow holds the filter choices
 * and the other holds the list with its loading and error flags. Filtering reads only the cache,
 * so loadFolders has to succeed first.
 */
package velvazo.ui

import com.draretro.R
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.content.Context
import app.auth.ApiError
import app.auth.UseCaseCallback
import app.base.BaseTrackingViewModel
import app.studies.GetStudiesUseCase
import app.studies.StudiesRequest
import app.studies.StudiesResult as StudiesResponse
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.Folder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FolderFilterViewModel : BaseTrackingViewModel() {

    @Inject
    lateinit var studiesUseCase: GetStudiesUseCase
    @Inject
    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    private val spotListMutableState = MutableStateFlow(SpotListDataState())
    val spotListStateFlow = spotListMutableState.asStateFlow()

    /**
     * The select, clear and reset methods write this; applyFilters then recomputes its showAll
     * from the two active flags.
     */
    private val filterMutableState = MutableStateFlow(CombinedFilterState())
    val filterStateFlow = filterMutableState.asStateFlow()

    /**
     * Cached copy of the last successful load; onError leaves it unchanged, so filters keep
     * working on the older data.
     */
    private var folders: List<Folder> = emptyList()

    // Body part option IDs mapped to their label string resources
    private val bodyPartLabelResIds = mapOf(
        R.id.body_parts_face to R.string.filter_body_part_label_face,
        R.id.body_parts_lower_legs to R.string.filter_body_part_label_lower_legs,
        R.id.body_parts_torso to R.string.filter_body_part_label_torso,
        R.id.body_parts_hands to R.string.filter_body_part_label_hands,
        R.id.body_parts_upper_arms to R.string.filter_body_part_label_upper_arms,
        R.id.body_parts_ears_nose to R.string.filter_body_part_label_ears_nose,
        R.id.body_parts_feet to R.string.filter_body_part_label_feet,
        R.id.body_parts_nails_fingers to R.string.filter_body_part_label_nails_fingers
    )

    // Risk type to recommendation state mapping
    private val riskTypeRecommendationStates = mapOf(
        R.id.risk_types_high_risk to listOf("HIGH_RISK", "URGENT"),
        R.id.risk_types_low_risk to listOf("MONITOR"),
        R.id.risk_types_no_risk to listOf("LOW_RISK", "CLEARLY_BENIGN"),
        R.id.risk_types_is_person to listOf( "NO_ASSESSMENT"),
        R.id.risk_types_unassessable to listOf("UNASSESSABLE"),
        R.id.risk_types_processing to listOf( "PENDING")
    )

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        position: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Turns show-all off straight away; selectBodyPart then runs applyFilters, which sets it again
     * from the active flags.
     */
    private fun updateBodyPart(bodyPart: FilterState.BodyPart) {
        filterMutableState.value = filterMutableState.value.copy(
            bodyPart = bodyPart,
            showAll = FilterState.ShowAll(false)
        )
    }

    private fun updateRiskType(riskType: FilterState.RiskType) {
        filterMutableState.value = filterMutableState.value.copy(
            riskType = riskType,
            showAll = FilterState.ShowAll(false)
        )
    }

    fun selectBodyPart(optionId: Int,context: Context) {
        updateBodyPart(FilterState.BodyPart(true, optionId))
        applyFilters(context)
    }

    fun selectRiskType(optionId: Int,context: Context) {
        updateRiskType(FilterState.RiskType(true, optionId))
        applyFilters(context)
    }

    /**
     * Only the body part is reset; an active risk type stays and still narrows the list on the
     * following pass.
     */
    fun clearBodyPart(context: Context) {
        filterMutableState.value = filterMutableState.value.copy(
            bodyPart = FilterState.BodyPart(false, null)
        )
        applyFilters(context)
    }

    fun clearRiskType(context: Context) {
        filterMutableState.value = filterMutableState.value.copy(
            riskType = FilterState.RiskType(false, null)
        )
        applyFilters(context)
    }

    // Reset filters to show all
    fun resetFilters() {
        filterMutableState.value = CombinedFilterState(
            bodyPart = FilterState.BodyPart(false, null),
            riskType = FilterState.RiskType(false, null),
            showAll = FilterState.ShowAll(true)
        )

        // Shows the whole cached list without a filter pass; copy keeps the current isLoading and
        // hasError flags.
        spotListMutableState.value = spotListMutableState.value.copy(spotList = folders)
    }

    fun loadFolders() {
        // Replaces the whole state, so the list is cleared while loading and any earlier error
        // flag goes away.
        spotListMutableState.value = SpotListDataState(isLoading = true)

        // Expects a stored auth with a token; the non-null assertion throws if there is none.
        val token = persistenceProviderInterface.auth?.token!!
        val profileId = persistenceProviderInterface.user.profileId

        val requestData = StudiesRequest(token = token, profileId = profileId)

        studiesUseCase.getStudies(requestData, object : UseCaseCallback<StudiesResponse> {
            override fun onSuccess(response: StudiesResponse) {
                // Dropping folders without a recommendation state means the risk-type matching
                // never meets a null. The list is published unfiltered, even if a filter is
                // active, until applyFilters runs again.
                val filtered = response.folders.filter { it.recommendationState != null }
                folders = filtered

                spotListMutableState.value = SpotListDataState(
                    spotList = folders,
                    isLoading = false,
                    hasError = false
                )
            }

            override fun onError(error: ApiError) {
                error.throwable?.printStackTrace()
                // Leaves spotList null and the cached folders as they were.
                spotListMutableState.value = SpotListDataState(hasError = true)
            }
        })
    }

    /**
     * Example: with the torso and high-risk options both active, a folder stays only if its title
     * matches the torso label ignoring case and its recommendation state is HIGH_RISK or URGENT.
     */
    fun applyFilters(context: Context) {
        var result = folders
        val state = filterMutableState.value

        // Apply body part filter
        if (state.bodyPart.active && state.bodyPart.selectedOptionId != null) {
            // An option ID missing from the map skips this filter instead of emptying the list;
            // the risk-type step below follows the same rule.
            val labelResId = bodyPartLabelResIds[state.bodyPart.selectedOptionId]
            if (labelResId != null) {
                val bodyPartLabel = context.getString(labelResId)
                result = result.filter { folder ->
                    folder.title.equals(bodyPartLabel, ignoreCase = true)
                }
            }
        }

        // Apply risk type filter
        if (state.riskType.active && state.riskType.selectedOptionId != null) {
            val recommendationStates = riskTypeRecommendationStates[state.riskType.selectedOptionId]
            if (recommendationStates != null && recommendationStates.isNotEmpty()) {
                result = result.filter { folder ->
                    recommendationStates.any { state ->
                        folder.recommendationState.equals(state, ignoreCase = true)
                    }
                }
            }
        }

        // Determine if we show all
        val showAll = !state.bodyPart.active && !state.riskType.active
        // An active flag with a null option ID still counts here, so show-all turns off even
        // though no filter ran and result equals the full list.
        filterMutableState.value = filterMutableState.value.copy(
            showAll = FilterState.ShowAll(showAll)
        )

        // copy keeps isLoading and hasError; with both filters inactive the full cache is shown,
        // whatever result holds.
        spotListMutableState.value = spotListMutableState.value.copy(
            spotList = if (showAll) folders else result
        )
    }
}
