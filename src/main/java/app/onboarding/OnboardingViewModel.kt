/*
 * Holds the state shared by the onboarding fragments: injected collaborators and LiveData event
 * streams that screens observe to navigate. Fragments and the view model's own methods raise
 * events with setValue, which LiveData requires on the main thread. resolveNextRoute turns stored
 * promo-code and partner data into one of three events, and fetchAppConfiguration ends in
 * navigationEvent. Each lateinit collaborator must be assigned before a method reads it, otherwise
 * Kotlin throws UninitializedPropertyAccessException.
 */
package app.onboarding

import analytics.AnalyticsTracker
import app.appconfig.AppConfigAccessor
import app.auth.ApiError
import app.auth.ConfigurationUseCase
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.events2.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import app.utm.UtmPartnerStore as ConsentStore
import app.local.LocalDataSource
import richtext.TypefaceProvider
import app.store.AppStore

class OnboardingViewModel : ViewModel(), LifecycleObserver {
    lateinit var fontService: TypefaceProvider

    lateinit var analyticsApi: AnalyticsTracker

    lateinit var promoCodeRepository: LocalDataSource

    lateinit var utmPartnerRepository: ConsentStore

    lateinit var appStore: AppStore

    lateinit var trackEvent: TrackEventRepository

    lateinit var fetchAppConfigurationUseCase: ConfigurationUseCase

    val splashEvent = MutableLiveData<Event<*>>()
    val insurersEvent = MutableLiveData<Event<*>>()
    val promoRouteEvent = MutableLiveData<Event<*>>()
    val promoErrorEvent = MutableLiveData<Event<Boolean>>()
    val termsEvent = MutableLiveData<Event<*>>()
    val skipEvent = MutableLiveData<Event<String?>>()
    val continueEvent = MutableLiveData<Event<String?>>()
    val partnerEvent = MutableLiveData<Event<*>>()
    val navigationEvent = MutableLiveData<Event<*>>()

    // Picks the next onboarding step from the promo code and partner state
    fun resolveNextRoute() {
        // Blank includes whitespace-only, so a promo code made only of spaces counts as no code.
        val hasNoPromoCode = promoCodeRepository.getPromoCode().isNullOrBlank()
        // The configured partner name is checked with isNullOrEmpty, so a name of only spaces
        // still counts as a partner, unlike the stored UTM partner.
        val hasPartner = !utmPartnerRepository.getUtmPartner().isNullOrBlank() ||
                !AppConfigAccessor.getOnboardingB2BPartnerName().isNullOrEmpty()

        // Cases are tried in order. A promo code "ABC" sends promoErrorEvent(false) whatever the
        // partner. With no code, a partner plus the skip flag also sends promoErrorEvent(false), a
        // partner without the flag sends partnerEvent, and neither sends promoRouteEvent.
        when {
            !hasNoPromoCode -> promoErrorEvent.setValue(Event(false))
            hasPartner && AppConfigAccessor.isSkipOnboardingPricingScreens() -> promoErrorEvent.setValue(Event(false))
            hasPartner -> partnerEvent.setValue(Event(Unit))
            else -> promoRouteEvent.setValue(Event(Unit))
        }
    }

    fun resetPromoError() {
        promoErrorEvent.setValue(Event(false))
    }

    fun trackScreenOpened(screenId: String, eventName: String, subState: Int) {
        trackEvent.sendEvent(
            TrackEventRequestModel(screenId, eventName, subState),
            TrackEventCallback()
        )
    }

    fun fetchAppConfiguration() {
        fetchAppConfigurationUseCase.fetchConfiguration(
            UseCase.Destination(),
            object : UseCaseCallback<ConfigurationUseCase.ConfigurationResult> {
                // navigationEvent is fed on success and on failure, so a failed fetch still lets
                // the screen continue.
                override fun onError(error: ApiError) {
                    navigationEvent.setValue(Event(Unit))
                }
                override fun onSuccess(response: ConfigurationUseCase.ConfigurationResult) {
                    navigationEvent.setValue(Event(Unit))
                }
            }
        )
    }

    /**
     * Both outcomes are discarded, so tracking results and failures never reach the screens.
     */
    class TrackEventCallback : UseCaseCallback<TrackEventRepository.Success> {
        override fun onError(error: ApiError) {}
        override fun onSuccess(response: TrackEventRepository.Success) {}
    }
}
