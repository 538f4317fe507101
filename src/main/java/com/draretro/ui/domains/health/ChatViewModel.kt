package com.draretro.ui.domains.health

import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import analytics.ScreenCode as AnalyticsScreen
import app.obrovo.AccountRepository
import auth.AuthenticationApi
import androidx.lifecycle.viewModelScope
import chat.ChatState
import chat.UserReply
import com.draretro.data.model.chat.ChatRequest
import com.draretro.data.model.chat.ChatResponse
import com.draretro.data.network.ApiResponse
import com.draretro.data.network.RetrofitNetworkService
import com.draretro.ui.base.BaseViewModel
import formatting.formatChatDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The assessment chat: each answer goes to the server, whose reply is the chat so far with its next
 * question, or its result once the questions are done.
 */
class ChatViewModel : BaseViewModel() {

    lateinit var chatRepository: AccountRepository
    lateinit var retrofitService: RetrofitNetworkService
    lateinit var authenticationApi: AuthenticationApi

    private val state = MutableStateFlow(ChatState())
    val chatState: StateFlow<ChatState> = state

    private val viewEvents = MutableStateFlow<ViewEvent>(ViewEvent.Idle)
    val events: StateFlow<ViewEvent> = viewEvents

    private var assessmentId = -1
    private var fromPreQuestionnaire = false
    /** Set once the user answers or asks to go on: the open question's choices are then live. */
    private var continued = false
    /** The choice last picked, sent once its own words or its document are given. */
    private var reply: UserReply? = null

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        eventSequence: Int,
        eventParams: EventParams?
    ) = trackEvent(screenId, eventName, eventSequence, eventParams)

    fun setFromPreQuestionnaire(fromPreQuestionnaire: Boolean) {
        this.fromPreQuestionnaire = fromPreQuestionnaire
    }

    /**
     * Loads the chat, sending [answerId] first when given (the choice made on the pre-questionnaire);
     * its [replyLabel] shows meanwhile. A failure is the chat's error, which a retry clears.
     */
    fun start(answerId: Int?, replyLabel: String?, assessmentId: Int) {
        this.assessmentId = assessmentId
        state.value = state.value.copy(isLoading = true,
            messages = state.value.messages + listOfNotNull(replyLabel?.let { ChatItem.Reply(it) }))
        viewModelScope.launch {
            val answer = sendChatStep(ChatRequest(answerId, assessmentId, null))
            if (answer is ApiResponse.Success) show(answer._data)
            else state.value = state.value.copy(isLoading = false, error = answer.errorApiResponse?.errorMessage.orEmpty())
        }
    }

    /** Sends the picked choice (none: nothing); the outcome comes as a RequestResult event. */
    fun submitReply(option: ChatItem.Option?) {
        option ?: return
        send(option.id.toInt(), null)
    }

    /** Sends a choice with the user's own words for it. */
    fun submitAnswer(questionId: String?, answerId: String, text: String) {
        send(answerId.toInt(), text)
    }

    /** Keeps the picked choice; one that wants the user's own words asks for them. */
    fun setUserReply(userReply: UserReply) {
        reply = userReply
        val option = userReply.first ?: return
        if (option.freeText) viewEvents.value = ViewEvent.AnswerInput(userReply.questionId, option.id)
    }

    /** Shows the open question's choices of a chat opened elsewhere than from its pre-questionnaire. */
    fun continueQuestionnaire() {
        continued = true
        state.value = state.value.copy(isContinueAvailable = false)
    }

    fun onUploadFromCamera() {
        viewEvents.value = ViewEvent.ShowAttachmentSheet
    }

    /** The document is stored for the assessment: the choice that asked for it is sent. */
    fun onUploadSucceeded() {
        submitReply(reply?.first)
    }

    /** The choice that asked for the document waits until it is picked again. */
    fun onUploadFailed() {
        reply = null
    }

    fun onEventHandled() {
        viewEvents.value = ViewEvent.Idle
    }

    fun clearError() {
        state.value = state.value.copy(error = null)
    }

    fun setSendingInProgress(inProgress: Boolean) {
        state.value = state.value.copy(isLoading = inProgress)
    }

    private fun send(answerId: Int, userInput: String?) {
        continued = true
        state.value = state.value.copy(isLoading = true)
        viewModelScope.launch {
            val answer = sendChatStep(ChatRequest(answerId, assessmentId, userInput))
            if (answer is ApiResponse.Success) show(answer._data)
            else state.value = state.value.copy(isLoading = false)
            viewEvents.value = ViewEvent.RequestResult(answer is ApiResponse.Success)
        }
    }

    private fun show(response: ChatResponse) {
        val closed = response.result != null
        state.value = ChatState(
            messages = ChatItem.from(response, formatChatDate(response.velvazoReportCreatedAt.orEmpty())),
            progress = response.progress,
            isCloseAvailable = closed,
            isContinueAvailable = !closed && !fromPreQuestionnaire && !continued && !response.answers.isNullOrEmpty(),
            pdf = response.velvazoReportUrl?.let { ChatState.Pdf(it, response.velvazoReportId ?: 0) }
        )
    }

    private suspend fun sendChatStep(request: ChatRequest) =
        chatRepository.sendChatStep(retrofitService, authenticationApi, request)
}

/** Sends one chat step as the signed-in user, off the main thread; the chat as the server answers it. */
internal suspend fun AccountRepository.sendChatStep(
    retrofitService: RetrofitNetworkService,
    authenticationApi: AuthenticationApi,
    request: ChatRequest
): ApiResponse<ChatResponse> = withContext(Dispatchers.IO) {
    handleApiResponse {
        retrofitService.sendChatAnswer(request, authenticationApi.authToken, authenticationApi.user.profileId).execute()
    }
}
