/*
 * Fetches the risk-profile questionnaire for the current user's profile and locale, and sends the
 * chosen answers back. Each request reads the token and profile id from authenticationApi at call
 * time and reports through its own pair of success and error LiveData. Results are wrapped in
 * Event so an observer acts on each once. trackEvent forwards analytics to logEvent with the index
 * as the screen substate.
 */
package app.riskprofile

import auth.AuthenticationApi
import app.base.BaseTrackingViewModel
import app.events2.Event
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.MutableLiveData
import com.draretro.data.model.Option
import com.draretro.data.model.QuestionnaireAnswersRequest
import com.draretro.data.model.QuestionnaireResponse
import com.draretro.data.model.toAnswerRequestItem
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * Loads the risk-profile questionnaire and submits its answers through
 * [NetworkApiProviderInterface].
 */
class RiskProfileViewModel : BaseTrackingViewModel() {

    lateinit var networkApiProviderInterface: NetworkApiProviderInterface

    @Inject
    lateinit var authenticationApi: AuthenticationApi

    val questionnaireResult = MutableLiveData<Event<QuestionnaireResponse>>()
    val questionnaireError = MutableLiveData<Event<Unit>>()

    val submitResult = MutableLiveData<Event<ResponseBody>>()
    val submitError = MutableLiveData<Event<Unit>>()

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        // The caller's index becomes the screen substate of the logged event.
        logEvent(
            screenId = screenId,
            event = eventName,
            screenSubstate = index,
            buttonMetaData = buttonMetaData
        )
    }

    fun loadRiskProfileQuestionnaire() {
        networkApiProviderInterface.fetchRiskProfileQuestionnaire(
            authenticationApi.getAuthToken(),
            authenticationApi.getUser().profileId,
            authenticationApi.getUser().localeString,
            object : NetworkApiProviderObserver<QuestionnaireResponse> {
                override fun onSuccess(response: QuestionnaireResponse) {
                    questionnaireResult.postValue(Event(response))
                }

                // The throwable and status code are dropped; observers learn only that the fetch
                // failed.
                override fun onFailure(throwable: Throwable, code: Int) {
                    questionnaireError.postValue(Event(Unit))
                }
            })
    }

    /**
     * Null list entries are skipped too: for three options with one null, the request holds at
     * most two items.
     */
    fun submitRiskProfileAnswers(results: List<Option?>) {
        // Options without an answer item are left out of the request
        val request = QuestionnaireAnswersRequest(results.mapNotNull { it?.toAnswerRequestItem() })
        networkApiProviderInterface.submitRiskProfileQuestionnaire(
            request,
            authenticationApi.getAuthToken(),
            authenticationApi.getUser().profileId,
            object : NetworkApiProviderObserver<ResponseBody> {
                override fun onSuccess(response: ResponseBody) {
                    // The raw body is passed on unread; reading it is left to the observer.
                    submitResult.postValue(Event(response))
                }

                override fun onFailure(throwable: Throwable, code: Int) {
                    // As with the fetch, only a failure signal reaches the view.
                    submitError.postValue(Event(Unit))
                }
            })
    }
}
