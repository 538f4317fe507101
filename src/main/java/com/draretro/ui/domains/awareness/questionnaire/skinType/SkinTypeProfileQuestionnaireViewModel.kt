/*
 * Loads the skin type questionnaire for the signed-in profile and submits the chosen answers,
 * reporting each outcome through one-shot Event LiveData. Both network calls read the token and
 * profile id from authenticationApi. Each call hands an anonymous NetworkApiProviderObserver to
 * networkApiProviderInterface, so both fields must be assigned before either method runs. Loading
 * maps the response to OptionQuestion items for questionsLiveData, or signals errorLiveData on
 * failure. Submitting signals submitSuccessLiveData or submitErrorLiveData.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinType

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import auth.AuthenticationApi
import androidx.lifecycle.MutableLiveData
import com.draretro.data.model.Option
import com.draretro.data.model.OptionQuestion
import com.draretro.data.model.QuestionnaireAnswersRequest
import com.draretro.data.model.QuestionnaireResponse
import com.draretro.data.model.toAnswerRequestItem
import com.draretro.data.model.toOptionQuestions
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver
import com.draretro.ui.base.BaseViewModel
import app.events2.Event
import okhttp3.ResponseBody

class SkinTypeProfileQuestionnaireViewModel : BaseViewModel() {
    /**
     * Assigned from outside the class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var networkApiProviderInterface: NetworkApiProviderInterface

    internal lateinit var authenticationApi: AuthenticationApi

    /**
     * Values are wrapped in Event and set with postValue, so the network callbacks may run off the
     * main thread.
     */
    val questionsLiveData: MutableLiveData<Event<List<OptionQuestion>>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val submitSuccessLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val submitErrorLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        itemIndex: Int,
        params: EventParams?
    ) {
        trackEvent(screenId, eventName, itemIndex, params)
    }

    /**
     * isSkinToneAnalysis is passed to the request unchanged, along with the user's locale string.
     */
    fun loadQuestionnaire(isSkinToneAnalysis: Boolean) {
        networkApiProviderInterface.fetchSkinTypeQuestionnaire(
            authenticationApi.authToken,
            authenticationApi.user.localeString,
            authenticationApi.user.profileId,
            isSkinToneAnalysis,
            object : NetworkApiProviderObserver<QuestionnaireResponse> {
                fun handleResponse(response: QuestionnaireResponse) {
                    val questions = response.toOptionQuestions()
                    questionsLiveData.postValue(Event(questions))
                }

                override fun onSuccess(response: QuestionnaireResponse?) = handleResponse(response as QuestionnaireResponse)

                override fun onFailure(throwable: Throwable, responseCode: Int) {
                    errorLiveData.postValue(Event(Unit))
                }
            }
        )
    }

    fun submitAnswers(results: List<Option?>) {
        // Unanswered (null) entries are dropped, so three results with one null send two answer
        // items.
        val answers = results.mapNotNull { option ->
            option?.toAnswerRequestItem()
        }
        val requestBody = QuestionnaireAnswersRequest(answers)

        networkApiProviderInterface.submitSkinTypeQuestionnaire(
            requestBody,
            authenticationApi.authToken,
            authenticationApi.user.profileId,
            object : NetworkApiProviderObserver<ResponseBody> {
                fun handleResponse(response: ResponseBody?) {
                    submitSuccessLiveData.postValue(Event(Unit))
                }

                // The body is not read; any successful response counts as a submission.
                override fun onSuccess(response: ResponseBody?) = handleResponse(response)

                override fun onFailure(throwable: Throwable, responseCode: Int) {
                    // The throwable and responseCode are not passed on, so observers only learn
                    // that the submit failed.
                    submitErrorLiveData.postValue(Event(Unit))
                }
            }
        )
    }
}
