/*
 * Holds the state of a screen that compares a study's analyses, and runs the fetch and delete
 * calls for it. Getters and setters let the screen keep the analysis id, the chosen analysis, the
 * analysis list, the study, a file path and a selection index. loadStudy, removeAnalysis and
 * removeStudy each do nothing when their input field is null. Each reports through a pair of
 * events, one posted on failure and one on success. loadStudy stores the study's analyses in
 * reversed order, persists them and then announces them.
 */
package com.draretro.ui.domains.assessment.flow.review.us

import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import eltanix.DeleteAnalysisUseCase
import eltanix.DeleteStudyUseCase
import eltanix.FetchStudyUseCase
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import androidx.lifecycle.MutableLiveData
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.Analysis
import com.draretro.data.model.FetchStudyResponse
import com.draretro.ui.base.BaseViewModel
import app.events2.Event
import app.imagestore.ImageStorage as ImageSaver

class USPictureComparisonViewModel : BaseViewModel() {

    /**
     * This one id keys both loadStudy and removeStudy.
     */
    private var analysisId: Int? = null
    private var analysis: Analysis? = null
    private var analyses: List<Analysis>? = null
    private var study: FetchStudyResponse? = null
    private var filePath: String? = null
    private var selectedIndex: Int? = null

    val fetchStudyEvent = MutableLiveData<Event<Unit>>()
    val analysesLoadedEvent = MutableLiveData<Event<Unit>>()

    val deleteAnalysisEvent = MutableLiveData<Event<Unit>>()
    val analysisDeletedEvent = MutableLiveData<Event<Unit>>()

    val deleteStudyEvent = MutableLiveData<Event<Unit>>()
    val studyDeletedEvent = MutableLiveData<Event<Unit>>()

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
     * Both null and -1 mean that nothing is selected.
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
     * A null list gives false.
     */
    fun hasSingleAnalysis(): Boolean {
        return analyses?.size == 1
    }

    fun removeAnalysis() {
        // The analysis set by setAnalysis is deleted, not the one matching analysisId.
        analysis?.let { a ->
            deleteAnalysis.execute(
                DeleteAnalysisUseCase.DeleteAnalysisRequest(a.analysisId),
                object : ApiCallback<DeleteAnalysisUseCase.DeleteAnalysisResult> {
                    override fun onError(error: ApiError?) {
                        // deleteAnalysisEvent marks failure; analysisDeletedEvent marks success.
                        deleteAnalysisEvent.postValue(Event(Unit))
                    }

                    override fun onSuccess(result: DeleteAnalysisUseCase.DeleteAnalysisResult?) {
                        // The selection is cleared because the stored index no longer points at a
                        // known entry after the delete.
                        setSelectedIndex(null)
                        analysisDeletedEvent.postValue(Event(Unit))
                    }
                }
            )
        }
    }

    fun removeStudy() {
        // The study is deleted by a request built from the analysisId field.
        analysisId?.let { aid ->
            deleteStudy.execute(
                DeleteStudyUseCase.DeleteStudyRequest(aid),
                object : ApiCallback<DeleteStudyUseCase.DeleteStudyResult> {
                    override fun onError(error: ApiError?) {
                        deleteStudyEvent.postValue(Event(Unit))
                    }

                    override fun onSuccess(result: DeleteStudyUseCase.DeleteStudyResult?) {
                        studyDeletedEvent.postValue(Event(Unit))
                    }
                }
            )
        }
    }

    fun loadStudy() {
        analysisId?.let { aid ->
            fetchStudy.execute(
                FetchStudyUseCase.FetchStudyRequest(aid),
                object : ApiCallback<FetchStudyUseCase.FetchStudyResult> {
                    override fun onError(error: ApiError?) {
                        // fetchStudyEvent is posted only on failure; success posts
                        // analysesLoadedEvent.
                        fetchStudyEvent.postValue(Event(Unit))
                    }

                    override fun onSuccess(result: FetchStudyUseCase.FetchStudyResult?) {
                        // A null result posts neither event.
                        result?.let { res ->
                            setStudy(res.study)

                            // Reversed copy of the study's analyses
                            val resultAnalyses = res.study.listOfAnalysis
                                .toMutableList()
                                .apply { reverse() }

                            // The reversed list is both persisted and returned by getAnalyses, so
                            // a server list [A, B, C] becomes [C, B, A] and index 0 is the
                            // server's last entry.
                            persistenceProviderInterface.saveAnalyses(resultAnalyses)

                            setAnalyses(resultAnalyses)
                            analysesLoadedEvent.postValue(Event(Unit))
                        }
                    }
                }
            )
        }
    }
}
