/*
 * Turns repository and use-case results into UI state for the reports screens. Screen changes go
 * out as one-off ReportState events on a shared flow, while current selections (title, body part,
 * report URL map, one analysis or a list of them) are held in state flows that keep their last
 * value. The three lateinit dependencies must be assigned before refreshAnalyses or
 * fetchAnalysesForStudy runs. Study analyses arrive through a callback object whose results are
 * re-emitted on viewModelScope.
 */
package com.draretro.ui.domains.reports

import eltanix.FetchAnalysesUseCase
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.viewModelScope
import app.data.assessment.AssessmentApi
import auth.AuthenticationApi
import app.base.BaseTrackingViewModel
import com.draretro.data.model.Analysis
import com.draretro.data.model.VelvaZoDownloadModel
import com.draretro.data.network.ApiResponse
import com.draretro.data.network.ErrorApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.auth.ApiError
import app.auth.UseCaseCallback

class VelvazoReportsViewModel: BaseTrackingViewModel() {


    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var velvazoReportRepository: AssessmentApi
    lateinit var authenticationApi: AuthenticationApi
    lateinit var fetchAnalysesInStudy : FetchAnalysesUseCase



    /**
     * Has no replay, so an event emitted while nothing is collecting is lost and a late collector
     * never sees it.
     */
    private val eventFlowData = MutableSharedFlow<ReportState>()
    val eventFlow = eventFlowData.asSharedFlow()

    private val loadingData = MutableStateFlow<UploadState>(UploadState.Initial)
    private val loadingFlow = loadingData.asStateFlow()


    private val reportTitleMutableFlow = MutableStateFlow("")
    val reportTitleFlow = reportTitleMutableFlow.asStateFlow()

    private val analysesUpdateFlow = MutableSharedFlow<ApiResponse<Collection<Analysis>>>()
    /**
     * Exposed as the mutable flow itself, so outside code can also emit into it.
     */
    val analysesUpdatesFlow = analysesUpdateFlow
    private val singleAnalysisMutableFlow = MutableStateFlow<Analysis?>(null)
    val singleAnalysisFlow = singleAnalysisMutableFlow.asStateFlow()

    private val analysesListMutableFlow = MutableStateFlow<Collection<Analysis>?>(null)
    val analysisListFlow = analysesListMutableFlow.asStateFlow()


    //report url Map
    private val reportUrlMapDataFlow = MutableStateFlow<Map<Int, VelvaZoDownloadModel>?>(null)
    val reportUrlMapFlow = reportUrlMapDataFlow.asStateFlow()

    private val bodyPartMutableFlow = MutableStateFlow("")
    val bodyPartFlow = bodyPartMutableFlow.asStateFlow()

    /**
     * Success with a non-empty collection gives ShowOverview(false). An empty collection, data
     * that is not a Collection, or an Error all give ShowIntro. Loading passes through as Loading.
     */
    private suspend fun fetchAnalysisState(): ReportState {
        //Assume we have data here, just change it to landing if no data
        return when (val result = velvazoReportRepository.fetchAssessments(authenticationApi.getAuthToken(), authenticationApi.getUser().profileId) as ApiResponse<*>) {
            is ApiResponse.Success<*> -> {
                (result.data as? Collection<*>)?.let { analyses ->
                    if (analyses.isEmpty()) {
                        ReportState.ShowIntro
                    } else {
                        ReportState.ShowOverview(false)
                    }
                } ?: ReportState.ShowIntro
            }
            is ApiResponse.Error<*> -> {
                ReportState.ShowIntro
            }
            is ApiResponse.Loading<*> -> {
                ReportState.Loading
            }
        }
    }

    fun refreshAnalyses() {
        // Runs on the IO dispatcher because fetchAnalysisState calls the repository. Loading is
        // emitted before the result, so collectors see the two events in that order.
        viewModelScope.launch(Dispatchers.IO) {
            eventFlowData.emit(ReportState.Loading)
            eventFlowData.emit(fetchAnalysisState())
        }
    }

    fun fetchAnalysesForStudy(studyId: Int) {
        viewModelScope.launch {
            // Loading is sent before the use case is called, so the UI can show progress before
            // either callback method fires.
            analysesUpdateFlow.emit(ApiResponse.Loading(true))
            fetchAnalysesInStudy.fetchAnalyses(
                FetchAnalysesUseCase.FetchAnalysesRequest(
                    studyId
                ), AnalysesFetchCallback())
        }
    }


    /**
     * Inner so it can reach viewModelScope and the view model's flows. Each callback launches a
     * coroutine because emit is a suspend function.
     */
    inner class AnalysesFetchCallback : UseCaseCallback<FetchAnalysesUseCase.FetchAnalysesResponse> {

        override fun onError(error: ApiError) {
            viewModelScope.launch {
                analysesUpdateFlow.emit(ApiResponse.Error(ErrorApiResponse()))
            }
        }

        override fun onSuccess(response: FetchAnalysesUseCase.FetchAnalysesResponse) {
            // Elements that are not Analysis are dropped. For example, three items with one of
            // another type leave two.
            val codeAnalyses = response.listOfAnalysis.filterIsInstance<Analysis>().toMutableList()
            viewModelScope.launch {
                analysesUpdateFlow.emit(ApiResponse.Success(codeAnalyses))
                // An empty list only produces the Success event. One analysis updates
                // singleAnalysisFlow, and two or more update analysisListFlow. The other flow
                // keeps its old value, so a fetch of three followed by a fetch of one leaves the
                // list of three in place.
                if (codeAnalyses.isNotEmpty()) {
                    if (codeAnalyses.size > 1) {
                        analysesListMutableFlow.value = codeAnalyses
                    } else {
                        singleAnalysisMutableFlow.value = codeAnalyses[0]
                    }
                }
            }
        }
    }


    override fun trackEvent(screenId: ScreenCode, eventName: AnalyticsEventType, index: Int, metaData: ButtonMetaData?) {
        TODO("Not yet implemented")
    }

    fun setIdleState() {
        viewModelScope.launch {
            eventFlowData.emit(ReportState.ShowHelp)
        }
    }

    /**
     * Emits ShowOverview carrying the flag, not ReportState.Loading.
     */
    fun setLoadingState(fromUploading: Boolean) {
        viewModelScope.launch {
            eventFlowData.emit(ReportState.ShowOverview(fromUploading))
        }
    }

    fun setReportUrlMap(mapReportIdToUrl: Map<Int, VelvaZoDownloadModel>) {
        viewModelScope.launch {
            // The map is stored before ShowPdfPreview is emitted, so a collector reacting to that
            // event already reads the new map from reportUrlMapFlow.
            reportUrlMapDataFlow.value = mapReportIdToUrl
            eventFlowData.emit(ReportState.ShowPdfPreview)
        }
    }

    fun openReport(path: String) {
        viewModelScope.launch {
            eventFlowData.emit(ReportState.ShowPreview(path))
        }
    }

    fun showEmptyState() {
        viewModelScope.launch {
            eventFlowData.emit(ReportState.ShowSpotDetails)
        }
    }

    /**
     * Show the Failure screen
     */
    fun showFailureState() {
        viewModelScope.launch {
            eventFlowData.emit(ReportState.ShowSpotList)
        }
    }
    /**
     * Show the Success Screen
     */
    fun showSuccessState() {
        viewModelScope.launch {
            eventFlowData.emit(ReportState.ShowSpotSelection)
        }
    }

    fun setBodyPart(bodyPart: String) {
        // This setter and the ones below change state directly, without a coroutine. A StateFlow
        // ignores a value equal to its current one, so setting the same value again does not
        // notify collectors.
        bodyPartMutableFlow.value = bodyPart
    }

    fun setSingleAnalysis(analyses: Analysis) {
        singleAnalysisMutableFlow.value = analyses
    }

    fun setReportTitle(title: String) {
        reportTitleMutableFlow.value = title
    }
}
