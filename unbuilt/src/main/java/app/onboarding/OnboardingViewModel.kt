package app.onboarding

import analytics.AnalyticsTracker
import app.appconfig.AppConfigAccessor
import app.auth.ApiError
import app.auth.ConfigurationUseCase
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.events2.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.r_2
import androidx.lifecycle.z_2
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import repository.ConsentStore
import repository.LocalDataSource
import richtext.TypefaceProvider
import store.AppStore

/**
 * Every lateinit service below must be assigned before the fragments use this model; reading one
 * earlier throws UninitializedPropertyAccessException.
 */
class OnboardingViewModel : ViewModel(), r_2 {
    lateinit var fontService: TypefaceProvider

    lateinit var analyticsApi: AnalyticsTracker

    lateinit var promoCodeRepository: LocalDataSource

    lateinit var utmPartnerRepository: ConsentStore

    lateinit var appStore: AppStore

    lateinit var trackEvent: TrackEventRepository

    lateinit var fetchAppConfigurationUseCase: ConfigurationUseCase

    val splashEvent = z_2<Event<*>>()
    val insurersEvent = z_2<Event<*>>()
    val promoRouteEvent = z_2<Event<*>>()
    val promoErrorEvent = z_2<Event<*>>()
    val termsEvent = z_2<Event<*>>()
    val skipEvent = z_2<Event<*>>()
    val continueEvent = z_2<Event<*>>()
    val partnerEvent = z_2<Event<*>>()
    val navigationEvent = z_2<Event<*>>()

    // Picks the next onboarding step from the promo code and partner state
    fun resolveNextRoute() {
        val hasNoPromoCode = promoCodeRepository.getPromoCode().isNullOrBlank()
        // A whitespace-only UTM partner counts as absent, but the B2B name is only checked for
        // empty, so "  " there still counts as a partner.
        val hasPartner = !utmPartnerRepository.getUtmPartner().isNullOrBlank() ||
                !AppConfigAccessor.getOnboardingB2BPartnerName().isNullOrEmpty()

        // Order matters: a non-blank promo code wins over any partner, e.g. promo code "ABC" with
        // a partner set still takes the first branch.
        when {
            !hasNoPromoCode -> promoErrorEvent.o(Event(false))
            hasPartner && AppConfigAccessor.isSkipOnboardingPricingScreens -> promoErrorEvent.o(Event(false))
            hasPartner -> partnerEvent.o(Event(Unit))
            else -> promoRouteEvent.o(Event(Unit))
        }
    }

    fun resetPromoError() {
        promoErrorEvent.o(Event(false))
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
            object : UseCaseCallback<ConfigurationUseCase.ResponseValue> {
                // Errors are dropped, so navigationEvent is only fed on success and a failed fetch
                // produces no event.
                override fun onError(error: ApiError) {}
                override fun onSuccess(response: ConfigurationUseCase.ResponseValue) {
                    navigationEvent.o(Event(Unit))
                }
            }
        )
    }

    /**
     * Both results are ignored, so tracking outcomes never reach the UI.
     */
    class TrackEventCallback : UseCaseCallback<TrackEventRepository.ResponseValue> {
        override fun onError(error: ApiError) {}
        override fun onSuccess(response: TrackEventRepository.ResponseValue) {}
    }
}
