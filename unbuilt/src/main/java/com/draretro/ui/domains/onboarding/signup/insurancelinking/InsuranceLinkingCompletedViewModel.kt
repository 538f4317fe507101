/*
 * Loads the user profile when the observed lifecycle reaches ON_CREATE, and turns its
 * subscription-expired flag into a screen message, a UI state and two tracking calls. The callback
 * of that request calls showSubscriptionStatus and then sets the final state. ON_DESTROY cancels
 * the request. All five lateinit collaborators must be assigned before ON_CREATE reaches this
 * observer, or Kotlin throws on first access. Button and link taps reach the screen as one-shot
 * Event values.
 */
package com.draretro.ui.domains.onboarding.signup.insurancelinking

import analytics.AnalyticsTracker as AnalyticsApi
import analytics.ScreenCode as AnalyticsScreen
import android.app.Application
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.draretro.R
import com.draretro.data.model.FeatureFlagType
import com.draretro.data.model.User
import app.store.AppStore as FeatureFlagChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.events2.Event
import app.profile.usecase.FetchUserProfileUseCase as FetchProfile
import richtext.SpanStyle as ClickableSpanStyle
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpanBuilder
import data.tracking.TrackEventRequestModel as TrackEventRequest
import data.tracking.TrackEventRepository as TrackEventUseCase
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import usecase.NetworkResult.ApiRequest
import usecase.NetworkResult.ApiResponse
import app.onboarding3.SubscriptionState as InsuranceLinkingCompletedUiState

class InsuranceLinkingCompletedViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    private val _navigationEvent = MutableLiveData<Event<Unit>>()
    private val _subscriptionLinkEvent = MutableLiveData<Event<Unit>>()
    val navigationEvent: MutableLiveData<Event<Unit>> get() = _navigationEvent
    val subscriptionLinkEvent: MutableLiveData<Event<Unit>> get() = _subscriptionLinkEvent

    private var _message = MutableLiveData<CharSequence>()
    val message: MutableLiveData<CharSequence> get() = _message

    /**
     * Starts as NotYetActive, so a collector sees that value before the request begins;
     * fetchProfile then moves it through Loading and Idle to a final NotYetActive or Loaded.
     */
    private val _uiState =
        MutableStateFlow<InsuranceLinkingCompletedUiState>(InsuranceLinkingCompletedUiState.NotYetActive)
    val uiStateFlow: StateFlow<InsuranceLinkingCompletedUiState> = _uiState.asStateFlow()

    lateinit var fetchProfile: FetchProfile
    lateinit var trackEvent: TrackEventUseCase
    lateinit var fontService: FontService
    lateinit var analyticsApi: AnalyticsApi
    lateinit var checkFeatureFlag: FeatureFlagChecker

    fun isSkinToneQuestionnaireEnabled(): Boolean =
        checkFeatureFlag(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun fetchProfile() {
        showLoading()
        // fetchProfile here resolves to the lateinit property, not this function of the same name;
        // the result arrives through the anonymous callback.
        fetchProfile.execute(ApiRequest(), object : ApiCallback {
            override fun onResponse(response: ApiResponse) = handleResponse(response as FetchProfile.Response)
            // On failure only the state goes back to Idle; message is never set, so no status text
            // appears.
            override fun onError(error: ApiError) {
                setIdle()
            }

            fun handleResponse(response: FetchProfile.Response) {
                val isExpired = response.profile.isSubscriptionExpired
                // The message is written before the state changes, so observers reacting to Loaded
                // or NotYetActive can already read it. Idle is set and then replaced at once, and
                // a StateFlow collector may never see it because StateFlow keeps only the latest
                // value.
                showSubscriptionStatus(response.profile)
                setIdle()
                // Expired maps to NotYetActive and anything else to Loaded; showSubscriptionStatus
                // branches on the same flag, so the text and the state agree.
                if (isExpired) {
                    _uiState.value = InsuranceLinkingCompletedUiState.NotYetActive
                } else if (!isExpired) {
                    _uiState.value = InsuranceLinkingCompletedUiState.Loaded
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        fetchProfile.cancel()
    }

    private fun showSubscriptionStatus(profile: User) {
        val linkTextColor = ClickableSpanStyle(
            fontService.font,
            14,
            ContextCompat.getColor(getApplication(), R.color.link),
            0,
            false
        )
        val spans = HashMap<String, ClickableSpanStyle>()

        if (profile.isSubscriptionExpired) {
            spans["url"] = ClickableSpanStyle(
                fontService.font,
                14,
                ContextCompat.getColor(getApplication(), R.color.link),
                0,
                false,
                object : ClickableSpan() {
                    // Tapping the url-styled text only raises a one-shot event; the observing
                    // screen decides what happens next.
                    override fun onClick(widget: View) {
                        subscriptionLinkEvent.value = Event(Unit)
                    }
                }
            )
            spans["bold"] = ClickableSpanStyle(
                fontService.bold,
                14,
                ContextCompat.getColor(getApplication(), R.color.link),
                0,
                false
            )

            val message = getApplication<Application>().getString(R.string.subscription_is_not_yet_active)
            _message.value = SpanBuilder(message).applySpans(spans, linkTextColor)
            trackExpiredScreen()
        } else {
            _message.value = getApplication<Application>().getString(R.string.subscription_is_active)
            trackActiveScreen()
        }
    }

    /**
     * Both status paths log the same ONB15 screen code and differ only in the integer passed, 2
     * here and 1 in the active case, to both analytics and the event request.
     */
    private fun trackExpiredScreen() {
        val screen = AnalyticsScreen.ONB15
        analyticsApi.logScreenView(screen, 2)
        trackScreen(screen.id, "SCREEN_OPENED", 2)

    }

    private fun trackActiveScreen() {
        val screen = AnalyticsScreen.ONB15
        analyticsApi.logScreenView(screen, 1)
        trackScreen(screen.id, "SCREEN_OPENED", 1)
    }

    fun setIdle() {
        _uiState.value = InsuranceLinkingCompletedUiState.Idle
    }

    fun showLoading() {
        _uiState.value = InsuranceLinkingCompletedUiState.Loading
    }

    fun onContinueClicked() {
        _navigationEvent.value = Event(Unit)
    }

    fun trackScreen(screenId: String, eventName: String, isStatus: Int) {
        // The callback receives the result but changes no view model state, so a failed tracking
        // call never reaches the screen.
        trackEvent(TrackEventRequest(screenId, eventName, isStatus), TrackEventCallback())
    }

    internal class TrackEventCallback : ApiCallback {
        override fun onResponse(response: ApiResponse) =
            onEventTracked(response as TrackEventUseCase.Response)

        override fun onError(error: ApiError) {
        }

        fun onEventTracked(response: TrackEventUseCase.Response) {
        }
    }
}
