/*
 * Holds one study and its analyses for a screen, loading and deleting them through use cases and
 * reporting each outcome through its own pair of success and error events. Callers set studyId
 * before loading or deleting the study, and analysis before deleting an analysis; while these are
 * null, nothing is requested and nothing is posted. loadStudy caches the response and stores the
 * analyses in reversed order, both through the persistence provider and in analyses. Deletions
 * only notify observers and leave the cached study and list as they are, apart from clearing
 * selectedAnalysisId.
 */
package app.analysis

import eltanix.DeleteAnalysisUseCase
import eltanix.DeleteStudyUseCase
import eltanix.FetchStudyUseCase
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.MutableLiveData
import app.auth.ApiError
import app.auth.UseCaseCallback
import app.base.BaseTrackingViewModel
import app.events2.Event
import app.imagestore.ImageStorage
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.Analysis
import com.draretro.data.model.FetchStudyResponse

class StudyViewModel : BaseTrackingViewModel() {
    var studyTitle: String? = null
    /**
     * A null studyId makes loadStudy and deleteCurrentStudy silent no-ops with no event.
     */
    var studyId: Int? = null
    var selectedAnalysisId: Int? = null
    var analyses: List<Analysis>? = null
    var analysis: Analysis? = null
    var studyResponse: FetchStudyResponse? = null

    val fetchStudyLiveData = MutableLiveData<Event<Unit>>()
    val fetchStudyApiError = MutableLiveData<Event<Unit>>()

    val deleteStudyLiveData = MutableLiveData<Event<Unit>>()
    val deleteStudyApiError = MutableLiveData<Event<Unit>>()

    val deleteAnalysisLiveData = MutableLiveData<Event<Unit>>()
    val deleteAnalysisApiError = MutableLiveData<Event<Unit>>()

    lateinit var fetchStudy: FetchStudyUseCase
    lateinit var deleteStudy: DeleteStudyUseCase
    lateinit var deleteAnalysis: DeleteAnalysisUseCase

    lateinit var imageSaver: ImageStorage
    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    /**
     * Forwards to logEvent, with huddleEvent passed on as screenSubstate.
     */
    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        huddleEvent: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(
            screenId = screenId,
            event = eventName,
            screenSubstate = huddleEvent,
            buttonMetaData = buttonMetaData
        )
    }

    fun loadStudy() {
        studyId?.let { id ->
            fetchStudy.execute(FetchStudyUseCase.FetchStudyRequest(id), object : UseCaseCallback<FetchStudyUseCase.FetchStudyResult?> {
                override fun onError(error: ApiError?) {
                    fetchStudyApiError.value = Event(Unit)
                }

                override fun onSuccess(result: FetchStudyUseCase.FetchStudyResult?) {
                    // A successful call with a null result posts neither the success event nor the
                    // error event.
                    if (result != null) {
                        studyResponse = result.study
                        // The analyses are copied into a new ArrayList before reversing, so the
                        // list inside the response keeps its order; for example, [A, B, C] is
                        // stored as [C, B, A].
                        val list = ArrayList(result.study.listOfAnalysis)
                        list.reverse()
                        // Saved before analyses is assigned and the event is posted, so observers
                        // see data that is already persisted.
                        persistenceProviderInterface.saveAnalyses(list)
                        analyses = list
                        fetchStudyLiveData.value = Event(Unit)
                    }
                }
            })
        }
    }

    fun deleteCurrentStudy() {
        studyId?.let { id ->
            deleteStudy.execute(DeleteStudyUseCase.DeleteStudyRequest(id), object : UseCaseCallback<DeleteStudyUseCase.DeleteStudyResult?> {
                override fun onError(error: ApiError?) {
                    deleteStudyApiError.value = Event(Unit)
                }

                override fun onSuccess(result: DeleteStudyUseCase.DeleteStudyResult?) {
                    // studyId and the cached data are kept; observers decide what happens after
                    // deletion.
                    deleteStudyLiveData.value = Event(Unit)
                }

            })
        }
    }

    fun deleteCurrentAnalysis() {
        // With no analysis, nothing is requested and no event is posted.
        analysis?.let { analysis ->
            deleteAnalysis.execute(DeleteAnalysisUseCase.DeleteAnalysisRequest(analysis.analysisId), object : UseCaseCallback<DeleteAnalysisUseCase.DeleteAnalysisResult?> {
                override fun onError(error: ApiError?) {
                    deleteAnalysisApiError.value = Event(Unit)
                }

                override fun onSuccess(result: DeleteAnalysisUseCase.DeleteAnalysisResult?) {
                    // Cleared so hasSelectedAnalysis returns false once the analysis is gone.
                    selectedAnalysisId = null
                    deleteAnalysisLiveData.value = Event(Unit)
                }

            })
        }
    }

    // -1 means no index is set
    fun hasSelectedAnalysis(): Boolean {
        // Both null and -1 count as no selection.
        return selectedAnalysisId != null && selectedAnalysisId != -1
    }

    fun hasSingleAnalysis(): Boolean {
        // Null analyses compare as null == 1, which is false, the same as an empty or longer list.
        return analyses?.size == 1
    }

}
