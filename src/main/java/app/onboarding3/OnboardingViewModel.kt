/*
 * Loads the user profile when an observed lifecycle is created and turns its subscription flag
 * into a screen state, a message text and analytics events. fetchProfile sets Loading; on success
 * it builds the message, sets Loaded, then settles on SubscriptionExpired or
 * SubscriptionNotExpired, while on error it stops at Loaded. The message and one-shot events
 * travel through LiveData, the screen state through a StateFlow. The lateinit dependencies must be
 * injected before the object is added as a lifecycle observer.
 */
package app.onboarding3

import android.app.Application
import android.text.style.ClickableSpan
import android.view.View
import analytics.AnalyticsTracker
import analytics.ScreenCode
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.events2.Event
import app.profile.usecase.FetchUserProfileUseCase
import com.draretro.R
import com.draretro.data.model.FeatureFlagType
import com.draretro.data.model.User
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import app.store.AppStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

class OnboardingViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Filled by injection from outside; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fetchProfile: FetchUserProfileUseCase

    lateinit var trackEvent: TrackEventRepository

    lateinit var fontService: TypefaceProvider

    lateinit var analyticsApi: AnalyticsTracker

    lateinit var checkFeatureFlag: AppStore

    /**
     * Each Event wraps Unit because only the occurrence matters to observers.
     */
    val homeEvents = MutableLiveData<Event<Unit>>()
    val linkClickEvents = MutableLiveData<Event<Unit>>()
    val messageState = MutableLiveData<CharSequence>()

    /**
     * Holds SubscriptionExpired until fetchProfile moves it to Loading.
     */
    private val mutableState = MutableStateFlow<SubscriptionState>(SubscriptionState.SubscriptionExpired)
    val uiState: StateFlow<SubscriptionState> = mutableState.asStateFlow()

    /**
     * Expired users get the b2b_last_subscription string built as styled text whose url style
     * carries a ClickableSpan posting linkClickEvents and whose bold style uses the bold typeface,
     * with bodySpanStyle for the rest; other users get the plain start_new_scan string. Each
     * branch then records its screen view.
     */
    private fun showSubscriptionText(user: User) {

        var bodySpanStyle = SpanStyle(fontService.regular, 14, ContextCompat.getColor(getApplication(), R.color.fuchsia), 0, false)

        // Styles for the "url" and "bold" placeholders of the styled text
        val styleMap = HashMap<String, SpanStyle>()

        if (user.isSubscriptionExpired) {
            styleMap.put("url", SpanStyle(
                fontService.regular, 14,
                ContextCompat.getColor(getApplication(), R.color.fuchsia), 0, false,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        linkClickEvents.value = Event(Unit)
                    }
                }))

            styleMap.put("bold", SpanStyle(fontService.bold, 14, ContextCompat.getColor(getApplication(), R.color.fuchsia), 0, false))

            messageState.value = StyledText(getApplication<Application>().getString(R.string.b2b_last_subscription)).buildSpannable(
                styleMap,
                bodySpanStyle
            )

            trackSubscriptionExpiredScreen()
        } else {
            messageState.value = getApplication<Application>().getString(R.string.start_new_scan)
            trackSubscriptionActiveScreen()
        }
    }

    /**
     * Both tracking helpers share ONB15 and differ only in substate, 2 for expired and 1 for
     * active, sent to both analyticsApi and the tracking repository.
     */
    private fun trackSubscriptionExpiredScreen() {
        val screen = ScreenCode.ONB15
        analyticsApi.trackSubState(screen, 2)
        trackScreenOpened(screenId = screen.screenIdentifier, "SCREEN_OPENED", 2)
    }

    private fun trackSubscriptionActiveScreen() {
        val screen = ScreenCode.ONB15
        analyticsApi.trackSubState(screen, 1)
        trackScreenOpened(screenId = screen.screenIdentifier, "SCREEN_OPENED", 1)
    }

    /**
     * Runs when an observed lifecycle dispatches ON_CREATE, which for an observer added after
     * creation happens at registration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun fetchProfile() {
        showLoading()
        fetchProfile.fetchUserProfile(UseCase.Destination(), object : UseCaseCallback<FetchUserProfileUseCase.FetchUserProfileResult> {
            // On error the state stays Loaded and messageState keeps its previous value.
            override fun onError(error: ApiError) {
                hideLoading()
            }

            // Loaded is set before the subscription state, so it never remains after success; for
            // example, an expired profile ends as SubscriptionExpired, rendered with the ic_join
            // header.
            override fun onSuccess(response: FetchUserProfileUseCase.FetchUserProfileResult) {
                val isSubscriptionExpired = response.profile.isSubscriptionExpired
                showSubscriptionText(response.profile)
                hideLoading()
                if (isSubscriptionExpired) {
                    mutableState.value = SubscriptionState.SubscriptionExpired
                } else {
                    if (!isSubscriptionExpired) {
                        mutableState.value = SubscriptionState.SubscriptionNotExpired
                    }
                }
            }
        })
    }

    /**
     * Follows the observed fragment lifecycle rather than the view model's own lifetime, so the
     * request is cancelled when the fragment is destroyed even though the activity-scoped instance
     * lives on.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        fetchProfile.cancel()
    }

    fun hideLoading() {
        mutableState.value = SubscriptionState.Loaded
    }

    fun showLoading() {
        mutableState.value = SubscriptionState.Loading
    }

    /**
     * HomeNavigationFragment uses this result to decide whether to add the quiz extra.
     */
    fun isSkinToneQuizEnabled(): Boolean {
        return checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)
    }

    fun emitContinueEvent() {
        homeEvents.value = Event(Unit)
    }

    /**
     * Builds the request from the three arguments in order and sends it without waiting for a
     * result.
     */
    fun trackScreenOpened(screenId: String, eventName: String, screenSubstate: Int) {
        val request = TrackEventRequestModel(screenId, eventName, screenSubstate)
        trackEvent.sendEvent(request, EmptyTrackCallback())
    }

    // Tracking results are ignored.
    private class EmptyTrackCallback : UseCaseCallback<TrackEventRepository.Success> {
        override fun onSuccess(response: TrackEventRepository.Success) {
        }

        override fun onError(error: ApiError) {
        }
    }
}
