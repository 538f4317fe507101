/*
 * Holds the state for one skin tone quiz question: it fetches the questionnaire, picks out the
 * question with a given id, records the chosen answer and submits it. Results arrive through two
 * callback classes that write into the private state flow, which screens read as uiState. A
 * successful submit emits a one-off NavigateToNextScreen event on actions. Calls must come in
 * order: a load method first, then selectAnswer, then submitAnswer, because submitting looks the
 * answer up in the currently loaded question.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.viewModelScope
import app.auth.ApiError
import app.auth.QuestionnaireSubmitUseCase
import app.auth.QuestionnaireUseCase
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.base.BaseTrackingViewModel
import com.draretro.data.model.AnswerRequestItem
import com.draretro.data.model.QuestionnaireAnswersRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import questionnaire2.QuestionnaireDataState

class SkinToneViewModel : BaseTrackingViewModel() {
    private val mutableState = MutableStateFlow(QuestionnaireDataState())
    val uiState: StateFlow<QuestionnaireDataState> = mutableState.asStateFlow()
    /**
     * With no replay and no buffer, an event emitted while nothing collects actions is lost rather
     * than delivered later.
     */
    private val actionChannel = MutableSharedFlow<SkinToneNavigationEvent>(replay = 0)
    val actions: SharedFlow<SkinToneNavigationEvent> = actionChannel.asSharedFlow()
    /**
     * Set by selectAnswer and read only when submitAnswer runs; while it is null, submitAnswer
     * does nothing.
     */
    private var selectedAnswerId: Int? = null

    @Inject
    lateinit var fetchQuestionnaireUseCase: QuestionnaireUseCase

    @Inject
    lateinit var submitSkinToneQuestionnaireUseCase: QuestionnaireSubmitUseCase


    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType, index: Int,
        metaData: ButtonMetaData?,
    ) {
        // Hands the event straight to the base class's logEvent.
        logEvent(screenId, eventName, index, metaData)
    }

    fun selectAnswer(answerId: Int?) {
        selectedAnswerId = answerId
    }

    private fun fetchQuestionById(questionId: String) {
        viewModelScope.launch {
            // Marks loading before the request; the callback clears the flag on success and on
            // error.
            mutableState.value = mutableState.value.copy(isLoading = true)
            fetchQuestionnaireUseCase.fetchQuestionnaire(
                UseCase.Destination(),
                FetchQuestionCallback(this@SkinToneViewModel, questionId)
            )
        }
    }


    private fun sendAction(action: SkinToneNavigationEvent) {
        viewModelScope.launch {
            actionChannel.emit(action)
        }
    }


    /**
     * A nested class, not an inner one, so it holds the view model explicitly; Kotlin still lets
     * it write the outer class's private mutableState.
     */
    private class FetchQuestionCallback(
        private val viewModel: SkinToneViewModel,
        private val questionId: String
    ) : UseCaseCallback<QuestionnaireUseCase.QuestionnaireResult> {

        override fun onError(error: ApiError?) {
            // Keeps the previously loaded question and changes only the two flags.
            viewModel.mutableState.value =
                viewModel.mutableState.value.copy(isLoading = false, hasError = true)
        }

        override fun onSuccess(response: QuestionnaireUseCase.QuestionnaireResult) {
            val question = response.questionnaire.questions
            // Matches by string id; if no question matches, the state ends up with a null question
            // and a later submitAnswer finds no answer.
            val questionItem = question.find {
                it.id == questionId
            }
            // Builds a fresh state instead of copying it, so every field other than question and
            // isLoading, hasError included, takes its constructor default.
            viewModel.mutableState.value = QuestionnaireDataState(question = questionItem, isLoading = false)
        }

    }


    fun loadIrisColorQuestion() {
        fetchQuestionById(IRIS_COLOR_QUESTION_ID)
    }

    fun loadHairColorQuestion() {
        fetchQuestionById(HAIR_COLOR_QUESTION_ID)
    }

    fun loadSkinToneQuestion() {
        fetchQuestionById(SKIN_TONE_QUESTION_ID)
    }


    fun submitAnswer() {
        viewModelScope.launch {
            // With no selection the coroutine returns without touching state.
            val answerId = selectedAnswerId ?: return@launch
            val questions = mutableState.value
            val question = questions.question
            // Example: a selectedAnswerId of 3 with answers whose ids run from 1 to 4 picks the
            // answer with id 3; an id not in the list leaves state unchanged and sends nothing.
            val answer = question?.answers?.find { it.id == answerId }
            if (answer != null) {
                mutableState.value = mutableState.value.copy(isLoading = true)

                val answerRequestItem = AnswerRequestItem(
                    questionId = mutableState.value.question?.id,
                    answerId = answer.id,
                    position = answer.position,
                    text = answer.text
                )
                // The request always carries exactly one answer.
                val answersRequest = QuestionnaireAnswersRequest(listOf(answerRequestItem))

                submitSkinToneQuestionnaireUseCase.submitQuestionnaire(
                    QuestionnaireSubmitUseCase.SubmitRequest(answersRequest),
                    SubmitAnswerCallback(this@SkinToneViewModel)
                )
            }
        }
    }

    private class SubmitAnswerCallback(
        private val viewModel: SkinToneViewModel
    ) : UseCaseCallback<UseCase.EmptyResult> {

        override fun onError(error: ApiError) {
            viewModel.mutableState.value =
                viewModel.mutableState.value.copy(isLoading = false, hasError = true)
        }

        override fun onSuccess(responseModel: UseCase.EmptyResult) {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
            // Emitted from its own coroutine, so the callback does not wait for collectors.
            viewModel.sendAction(SkinToneNavigationEvent.NavigateToNextScreen)
        }
    }

    companion object {
        /**
         * These ids are compared with question ids in the fetched questionnaire.
         */
        private const val IRIS_COLOR_QUESTION_ID = "IrisColorOption"
        private const val HAIR_COLOR_QUESTION_ID = "HairColorOption"
        private const val SKIN_TONE_QUESTION_ID = "SkinToneOption"
    }
}
