/*
 * Loads skin-type questionnaire questions and submits the chosen answers for the signed-in
 * profile, publishing each outcome wrapped in Event on separate success and error LiveData. Both
 * requests read the token and profile id from authenticationApi, so both lateinit dependencies
 * must be assigned before either call. The error streams emit only Unit, so observers learn that a
 * call failed but not why.
 */
package app.questionnaire

import androidx.lifecycle.MutableLiveData
import auth.AuthenticationApi
import app.base.BaseTrackingViewModel
import app.events2.Event
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import com.draretro.data.model.Option
import com.draretro.data.model.OptionQuestion
import com.draretro.data.model.QuestionnaireAnswersRequest
import com.draretro.data.model.QuestionnaireResponse
import com.draretro.data.model.toAnswerRequestItem
import com.draretro.data.model.toOptionQuestions
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver
import okhttp3.ResponseBody

class QuestionnaireViewModel : BaseTrackingViewModel() {

    /**
     * This must be set before any request. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkApiProviderInterface: NetworkApiProviderInterface
    lateinit var authenticationApi: AuthenticationApi

    val questionsLiveData = MutableLiveData<Event<List<OptionQuestion>>>()
    val questionsErrorLiveData = MutableLiveData<Event<Unit>>()

    val submitLiveData = MutableLiveData<Event<Unit>>()
    val submitErrorLiveData = MutableLiveData<Event<Unit>>()

    override fun trackEvent(screenId: ScreenCode, eventName: AnalyticsEventType, index: Int, metaData: ButtonMetaData?) {
        logEvent(screenId, eventName, index, metaData)
    }

    /**
     * isSecondStep is forwarded unchanged to the request. Results are published with setValue,
     * which must run on the main thread, so the observer must call back there.
     */
    fun fetchQuestions(isSecondStep: Boolean) {
        networkApiProviderInterface.fetchSkinTypeQuestionnaire(
            authenticationApi.authToken,
            authenticationApi.user.localeString,
            authenticationApi.user.profileId,
            isSecondStep,
            object : NetworkApiProviderObserver<QuestionnaireResponse> {

                override fun onSuccess(t: QuestionnaireResponse) {
                    // The converted list replaces any earlier value, and observers receive it
                    // wrapped in a fresh Event.
                    val questions = t.toOptionQuestions()
                    questionsLiveData.value = Event(questions)
                }

                // The throwable and code are dropped here.
                override fun onFailure(t: Throwable, code: Int) {
                    questionsErrorLiveData.value = Event(Unit)
                }
            }
        )
    }

    fun submitAnswers(selectedOptions: List<Option?>) {
        // Null entries are skipped, so [A, null, B] sends two answer items.
        val items = selectedOptions.mapNotNull { it?.toAnswerRequestItem() }
        val request = QuestionnaireAnswersRequest(items)
        networkApiProviderInterface.submitSkinTypeQuestionnaire(
            request,
            authenticationApi.authToken,
            authenticationApi.user.profileId,
            object : NetworkApiProviderObserver<ResponseBody> {

                // The response body is not read, so any success response counts as submitted.
                override fun onSuccess(t: ResponseBody) {
                    submitLiveData.value = Event(Unit)
                }

                override fun onFailure(t: Throwable, code: Int) {
                    submitErrorLiveData.value = Event(Unit)
                }
            }
        )
    }
}
