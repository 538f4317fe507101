/*
 * Decides where onboarding goes after the splash screen and exposes each destination as a one-shot
 * Event in LiveData. The injected fields are lateinit, so they must be injected before any method
 * runs, or access throws UninitializedPropertyAccessException. routeAfterSplash reads the captured
 * promo code, the UTM source and feature flags to choose a single destination. The other methods
 * forward tracking events and load the app configuration.
 */
package com.draretro.ui.domains.onboarding

import analytics.AnalyticsTracker as AnalyticsApi
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.appconfig.AppConfigAccessor as FeatureFlags
import app.events2.Event
import app.store.AppStore as FeatureFlagChecker
import javax.inject.Inject
import app.local.LocalDataSource as PromoCodeRepository
import app.utm.UtmPartnerStore as UtmPartnerRepository
import richtext.TypefaceProvider as FontService
import data.tracking.TrackEventRequestModel as TrackEventRequest
import data.tracking.TrackEventRepository as TrackEventUseCase
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.ConfigurationUseCase as EventLogger
import usecase.NetworkResult.ApiRequest

class OnBoardingMainViewModel : ViewModel(), LifecycleObserver {
    @Inject
    lateinit var fontService: FontService

    @Inject
    lateinit var analyticsApi: AnalyticsApi

    @Inject
    lateinit var promoCodeRepository: PromoCodeRepository

    @Inject
    lateinit var utmPartnerRepository: UtmPartnerRepository

    @Inject
    lateinit var featureFlagChecker: FeatureFlagChecker

    @Inject
    lateinit var trackEvent: TrackEventUseCase

    /**
     * This field, under its alias, is the configuration use case whose fetch backs
     * fetchAppConfiguration.
     */
    @Inject
    lateinit var fetchAppConfigurationUseCase: EventLogger

    val showError = MutableLiveData<Event<Unit>>()
    val showTimeout = MutableLiveData<Event<Unit>>()

    val navigateToSignup = MutableLiveData<Event<Unit>>()
    /**
     * Carries a Boolean, but every post to it in this class is false.
     */
    val showNoAccess = MutableLiveData<Event<Boolean>>()
    val showPermission = MutableLiveData<Event<Unit>>()
    val showSplash = MutableLiveData<Event<Unit>>()
    val showIntro = MutableLiveData<Event<Unit>>()
    val navigateToPromo = MutableLiveData<Event<Unit>>()
    val appConfigLoaded = MutableLiveData<Event<Unit>>()


    fun routeAfterSplash() {
        val promoCode = promoCodeRepository.getPromoCode()
        val promoCodeNotCaptured = promoCode.isNullOrBlank()
        val utmSourceNotCaptured = utmPartnerRepository.getUtmSource().isNullOrBlank()

        // The promo text is only consulted when no UTM source was captured
        val fromPromoOrWhiteLabel = !utmSourceNotCaptured || !FeatureFlags.getPromoText()
            .isNullOrEmpty()

        // Branches are checked in order. A captured promo code always wins. Otherwise a UTM source
        // or promo text leads to no-access when the promo flag is on, and to the promo screen when
        // it is off. With none of these, the user goes to signup. Example: a blank promo code, UTM
        // source "abc" and the flag off gives navigateToPromo.
        when {
            !promoCodeNotCaptured -> showNoAccess.value = Event(false)
            fromPromoOrWhiteLabel && FeatureFlags.isPromoEnabled() -> showNoAccess.value = Event(false)
            fromPromoOrWhiteLabel -> navigateToPromo.value = Event(Unit)
            else -> navigateToSignup.value = Event(Unit)
        }
    }

    fun onNoAccess() {
        showNoAccess.value = Event(false)
    }

    /**
     * Sends the event without waiting; its callback ignores the outcome, so failures are not
     * surfaced to the UI.
     */
    fun trackScreenEvent(screenId: String, eventName: String, value: Int) {
        trackEvent.track(
            TrackEventRequest(
                screenId,
                eventName,
                value
            ),
            OnBoardingMainViewModelTrackCallback()
        )
    }

    /**
     * Only success emits appConfigLoaded. On error nothing is posted, so any observer waiting for
     * that event is left waiting.
     */
    fun fetchAppConfiguration() {
        fetchAppConfigurationUseCase.fetch(ApiRequest(), object : ApiCallback<EventLogger.Response> {
            override fun onSuccess(response: EventLogger.Response) {
                appConfigLoaded.value = Event(Unit)
            }

            override fun onError(error: ApiError) {
            }
        })
    }

}
