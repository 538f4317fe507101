package com.draretro.ui.domains.assessment.flow.review.us

import network.ApiCallback
import network.ApiError
import usecases.DeleteAnalysisUseCase
import usecases.DeleteStudyUseCase
import usecases.FetchStudyUseCase
import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
import androidx.lifecycle.A_2
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.Analysis
import com.draretro.data.model.FetchStudyResponse
import com.draretro.ui.base.BaseViewModel
import events.Event
import utils.ImageSaver

/**
 * Holds one study's analyses and the current selection, and loads or deletes the study or a single
 * analysis. Results are reported only through the event fields.
 */
class USPictureComparisonViewModel : BaseViewModel() {

    private var analysisId: Int? = null
    private var analysis: Analysis? = null
    private var analyses: List<Analysis>? = null
    private var study: FetchStudyResponse? = null
    private var filePath: String? = null
    private var selectedIndex: Int? = null

    val fetchStudyEvent = A_2<Event<Unit>>()
    val analysesLoadedEvent = A_2<Event<Unit>>()

    val deleteAnalysisEvent = A_2<Event<Unit>>()
    val analysisDeletedEvent = A_2<Event<Unit>>()

    val deleteStudyEvent = A_2<Event<Unit>>()
    val studyDeletedEvent = A_2<Event<Unit>>()

    lateinit var deleteStudy: DeleteStudyUseCase
    lateinit var deleteAnalysis: DeleteAnalysisUseCase
    lateinit var fetchStudy: FetchStudyUseCase
    lateinit var persistenceProviderInterface: PersistenceProviderInterface
    lateinit var imageSaver: ImageSaver

    fun getAnalyses() = analyses

    fun getStudy() = study

    fun getSelectedIndex() = selectedIndex

    fun getFilePath() = filePath

    fun getAnalysis() = analysis

    fun getAnalysisId() = analysisId

    /**
     * A selectedIndex of -1 also means nothing is selected.
     */
    fun hasSelectedIndex(): Boolean = (selectedIndex != null) && (selectedIndex != -1)

    fun setStudy(study: FetchStudyResponse?) {
        this.study = study
    }

    fun setAnalyses(analyses: List<Analysis>?) {
        this.analyses = analyses
    }

    fun setSelectedIndex(index: Int?) {
        this.selectedIndex = index
    }

    fun setFilePath(path: String?) {
        this.filePath = path
    }

    fun setAnalysis(analysis: Analysis?) {
        this.analysis = analysis
    }

    fun setAnalysisId(analysisId: Int?) {
        this.analysisId = analysisId
    }

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        keyName: Int,
        eventParams: EventParams?
    ) {
        trackEvent(screenId, eventName, keyName, eventParams)
    }

    /**
     * Returns false while analyses have not been loaded.
     */
    fun hasSingleAnalysis(): Boolean {
        return analyses?.size == 1
    }

    fun removeAnalysis() {
        // Does nothing when no analysis is set, and then neither event fires. Failure is reported
        // on deleteAnalysisEvent and success on analysisDeletedEvent.
        analysis?.let { a ->
            deleteAnalysis.execute(
                DeleteAnalysisUseCase.Request(a.analysisId),
                object : ApiCallback<DeleteAnalysisUseCase.Response> {
                    override fun onError(error: ApiError?) {
                        deleteAnalysisEvent.n(Event(Unit))
                    }

                    override fun onSuccess(result: DeleteAnalysisUseCase.Response?) {
                        // The selection is cleared because the old index no longer lines up once
                        // an item is gone.
                        setSelectedIndex(null)
                        analysisDeletedEvent.n(Event(Unit))
                    }
                }
            )
        }
    }

    fun removeStudy() {
        // The request is built from analysisId. If that is unset, nothing is sent and no event
        // fires.
        analysisId?.let { aid ->
            deleteStudy.execute(
                DeleteStudyUseCase.Request(aid),
                object : ApiCallback<DeleteStudyUseCase.Response> {
                    override fun onError(error: ApiError?) {
                        deleteStudyEvent.n(Event(Unit))
                    }

                    override fun onSuccess(result: DeleteStudyUseCase.Response?) {
                        studyDeletedEvent.n(Event(Unit))
                    }
                }
            )
        }
    }

    fun loadStudy() {
        analysisId?.let { aid ->
            fetchStudy.execute(
                FetchStudyUseCase.Request(aid),
                object : ApiCallback<FetchStudyUseCase.Response> {
                    override fun onError(error: ApiError?) {
                        fetchStudyEvent.n(Event(Unit))
                    }

                    // A null result emits neither the loaded event nor the error event.
                    override fun onSuccess(result: FetchStudyUseCase.Response?) {
                        result?.let { res ->
                            setStudy(res.study)

                            // Reversed copy of the study's analyses
                            val resultAnalyses = res.study.listOfAnalysis
                                .toMutableList()
                                .apply { reverse() }

                            // The reversed order is both stored and exposed, so indexes refer to
                            // it. For example, [A, B, C] becomes [C, B, A] and index 0 is C.
                            persistenceProviderInterface.saveAnalyses(resultAnalyses)

                            setAnalyses(resultAnalyses)
                            analysesLoadedEvent.n(Event(Unit))
                        }
                    }
                }
            )
        }
    }
}
