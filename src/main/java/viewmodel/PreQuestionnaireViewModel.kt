/*
 * Holds the pre-questionnaire screen's state in a StateFlow. loadAssessment marks the state as
 * loading and sends a chat step carrying only the assessment id from a coroutine. It then either
 * replaces the state with the returned chat items or keeps the old items and adds an error
 * message. The repository, service and auth fields are lateinit, so reading one before it is set
 * throws UninitializedPropertyAccessException.
 */
package viewmodel

import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import analytics.ScreenCode as AnalyticsScreen
import app.obrovo.AccountRepository
import auth.AuthenticationApi
import androidx.lifecycle.viewModelScope
import com.draretro.data.model.User
import com.draretro.data.model.chat.ChatRequest
import com.draretro.data.network.ApiResponse
import com.draretro.data.network.RetrofitNetworkService
import com.draretro.ui.base.BaseViewModel
import com.draretro.ui.domains.health.ChatItem
import com.draretro.ui.domains.health.sendChatStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The pre-questionnaire: the first questions of an assessment's chat, as the server asks them. */
class PreQuestionnaireViewModel : BaseViewModel() {

    data class State(
        val isLoading: Boolean = false,
        val error: String? = null,
        val items: List<ChatItem> = emptyList(),
    )

    lateinit var chatRepository: AccountRepository
    lateinit var retrofitService: RetrofitNetworkService
    lateinit var authenticationApi: AuthenticationApi

    private val state = MutableStateFlow(State())

    fun state(): StateFlow<State> = state

    fun currentUser(): User = authenticationApi.user

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        eventSequence: Int,
        eventParams: EventParams?
    ) = trackEvent(screenId, eventName, eventSequence, eventParams)

    /** Reads where the assessment's chat stands, without answering. */
    fun loadAssessment(assessmentId: Int) {
        // The copy keeps any items already shown while the request runs.
        state.value = state.value.copy(isLoading = true)
        viewModelScope.launch {
            val answer = chatRepository.sendChatStep(retrofitService, authenticationApi, ChatRequest(null, assessmentId, null))
            // Success builds a fresh State, which clears loading and any old error. A failure with
            // no message still sets error, to an empty string.
            state.value = if (answer is ApiResponse.Success) State(items = ChatItem.from(answer._data, ""))
            else state.value.copy(isLoading = false, error = answer.errorApiResponse?.errorMessage.orEmpty())
        }
    }
}
