/*
 * Loads the report list into a StateFlow and resolves download urls for selected reports, emitting
 * them as a map keyed by report id on a SharedFlow. Both methods read the auth token and profile
 * id, then run on Dispatchers.IO in viewModelScope, so their work is cancelled when the ViewModel
 * is cleared.
 */
package velvazo.ui

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.viewModelScope
import app.base.BaseTrackingViewModel
import app.data.assessment.AssessmentApi
import auth.AuthenticationApi
import com.draretro.data.model.VelvaZoDownloadModel
import com.draretro.data.model.ReportModel
import com.draretro.data.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class VelvazoViewModel : BaseTrackingViewModel() {

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        position: Int,
        meta: ButtonMetaData?,
    ) {
        TODO("Not yet implemented")
    }

    @Inject
    lateinit var velvazoReportRepository: AssessmentApi
    @Inject
    lateinit var authenticationApi: AuthenticationApi

    /**
     * Starts as Loading, so collectors see a loading state before loadVelvazoReports runs.
     */
    private val loadingState = MutableStateFlow<ApiResponse<Any?>>(ApiResponse.Loading(true))
    val loadingStateFlow: StateFlow<ApiResponse<Any?>> = loadingState.asStateFlow()

    /**
     * There is no replay and no buffer. Events emitted while nobody collects are dropped, and emit
     * suspends until each current collector takes the value.
     */
    private val downloadEvents =
        MutableSharedFlow<ApiResponse<Map<Int, VelvaZoDownloadModel>>>()

    val downloadEventFlow =
        downloadEvents.asSharedFlow()

    fun downloadReports(selectedReports: List<ReportModel>) {
        viewModelScope.launch(Dispatchers.IO) {
            downloadEvents.emit(ApiResponse.Loading(true))

            val downloadUrls = mutableMapOf<Int, VelvaZoDownloadModel>()

            for (report in selectedReports) {
                // The token and profile are fetched again for each report, and the reports are
                // handled one after another.
                val token = authenticationApi.getAuthToken()
                val profileId = authenticationApi.getUser().profileId

                val response = velvazoReportRepository.fetchAssessment(
                    report.id, token, profileId
                ) as ApiResponse<*>

                // Reports whose response data is not a VelvaZoDownloadModel are left out, so the
                // map can be smaller than selectedReports. The url comes from the response and the
                // date from the report.
                val data = response.data as? VelvaZoDownloadModel

                data?.let {
                    downloadUrls[report.id] = VelvaZoDownloadModel(it.url, report.createdAt)
                }

            }

            // Emitted as Success even when the map is empty.
            downloadEvents.emit(ApiResponse.Success(downloadUrls))
        }
    }

    fun loadVelvazoReports() {
        viewModelScope.launch(Dispatchers.IO) {

            loadingState.value = ApiResponse.Loading(true)

            val token = authenticationApi.getAuthToken()
            val profileId = authenticationApi.getUser().profileId

            loadingState.value = velvazoReportRepository.fetchAssessments(token, profileId) as ApiResponse<Any?>
        }
    }
}
