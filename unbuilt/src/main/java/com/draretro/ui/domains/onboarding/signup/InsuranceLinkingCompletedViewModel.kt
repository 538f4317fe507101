/*
 * A ViewModel for the confirmation shown after insurance linking. When an observed lifecycle
 * reaches ON_CREATE it fetches the user profile and builds a styled message. An expired
 * subscription gets the no-partner text with a clickable link; otherwise it gets the with-partner
 * text containing the formatted expiry date. The branch also sets the ONB15 analytics variant, 2
 * or 1. LeanplumVars chooses between the payment wording and the other wording, for both the
 * message and startActionLabel. The view observes message, loading, linkClickEvents and
 * navigationEvents.
 */
package com.draretro.ui.domains.onboarding.signup

import android.app.Application
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.lorretec.draretro.ac.R
import com.draretro.data.leanplum.LeanplumVars
import com.draretro.data.model.User
import com.draretro.infrastructure.Constants

import app.auth.ApiError
import common.core.data.LogoutRequests
import app.auth.UseCaseCallback as ResultCallback
import app.imagestore.DateUtils
import analytics.AnalyticsTracker as AnalyticsApi
import analytics.AnalyticsEventType
import analytics.ScreenCode as OnboardingScreen
import data.tracking.TrackEventRequestModel as ScreenEventParams
import data.tracking.TrackEventRepository as TrackEventUseCase
import app.profile.usecase.FetchProfileUseCase
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpannableTextBuilder
import richtext.SpanStyle as TextStyle
import app.events2.Event

import java.util.HashMap

import javax.inject.Inject

class InsuranceLinkingCompletedViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    @Inject
    lateinit var fetchProfile: FetchProfileUseCase
    @Inject
    lateinit var trackEvent: TrackEventUseCase
    @Inject
    lateinit var fontService: FontService
    @Inject
    lateinit var analyticsApi: AnalyticsApi
    /**
     * Injected instance used for the payment-position checks in startActionLabel and
     * showSubscriptionMessage.
     */
    @Inject
    lateinit var vars: LeanplumVars

    val navigationEvents = MutableLiveData<Event<Unit>>()
    val linkClickEvents = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData<Boolean>(false)

    val message = MutableLiveData<CharSequence>()
    /**
     * Recomputed on every read and returns a string resource id, not text.
     */
    val startActionLabel: Int
        get() = if (vars.isShowingInsuranceLinkingForPosition(LeanplumVars.InsuranceLinkingPosition.PAYMENT)) {
            R.string.insuranceLinkingPaymentSuccessDialogStartAction
        } else {
            R.string.insuranceLinkingSuccessDialogStartAction
        }

    /**
     * Builds message from a resource string and a map of named styles keyed "url" and "bold". The
     * default style goes to the builder alongside the map. Analytics is recorded in the same
     * branch so the screen variant matches the text shown.
     */
    private fun showSubscriptionMessage(user: User) {
        val defaultLinkStyle = TextStyle(fontService.regularTypeface, 14,
            ContextCompat.getColor(getApplication<Application>(), R.color.draretro_grey), 0, false)
        val stylesMap = HashMap<String, TextStyle>()

        // Only the expired branch adds the "url" style, whose ClickableSpan posts linkClickEvents;
        // the non-expired branch has just "bold".
        if (user.isSubscriptionExpired) {
            stylesMap["url"] = TextStyle(fontService.regularTypeface, 14,
                ContextCompat.getColor(getApplication<Application>(), R.color.draretro_grey), 0, false,
                object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClickEvents.value = Event(Unit)
                }

            })
            stylesMap["bold"] = TextStyle(fontService.boldTypeface, 14,
                ContextCompat.getColor(getApplication<Application>(), R.color.draretro_grey), 0, false)
            message.value = SpannableTextBuilder(
                getApplication<Application>().getString(
                    if (vars.isShowingInsuranceLinkingForPosition(LeanplumVars.InsuranceLinkingPosition.PAYMENT))
                        R.string.insuranceLinkingPaymentSuccessDialogNoPartnerDescription
                    else
                        R.string.insuranceLinkingSuccessDialogNoPartnerDescription
                )
            )
                .build(stylesMap, defaultLinkStyle)
            // Variant 2 marks the expired-subscription message in both the current-screen call and
            // the tracked event.
            analyticsApi.setCurrentScreen(OnboardingScreen.ONB15, 2)
            trackScreenEvent(OnboardingScreen.ONB15.getName(), AnalyticsEventType.SCREEN_OPENED.getName(), 2)
        } else {
            stylesMap["bold"] = TextStyle(fontService.boldTypeface, 14,
                ContextCompat.getColor(getApplication<Application>(), R.color.draretro_grey), 0, false)
            // Formatted with the app's date pattern; String.replace below swaps every "[DATE]" in
            // the resource text for this value.
            val expiryDate = DateUtils.formatDate(user.subscriptionExpireAt, Constants.DATE_FORMAT)

            message.value = SpannableTextBuilder(
                getApplication<Application>().getString(
                    if (vars.isShowingInsuranceLinkingForPosition(LeanplumVars.InsuranceLinkingPosition.PAYMENT))
                        R.string.insuranceLinkingPaymentSuccessDialogWithPartnerDescription
                    else
                        R.string.insuranceLinkingSuccessDialogWithPartnerDescription
                ).replace("[DATE]", expiryDate)
            )
                .build(stylesMap, defaultLinkStyle)
            // Variant 1 marks the message that shows an expiry date.
            analyticsApi.setCurrentScreen(OnboardingScreen.ONB15, 1)
            trackScreenEvent(OnboardingScreen.ONB15.getName(), AnalyticsEventType.SCREEN_OPENED.getName(), 1)
        }
    }

    /**
     * Triggered by ON_CREATE of an observed lifecycle. On error it only hides loading, so message
     * keeps its previous value, which is unset on first creation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun fetchProfile() {
        showLoading()
        fetchProfile.execute(LogoutRequests.LogoutRequest(), object : ResultCallback<FetchProfileUseCase.FetchProfileResponse> {
            override fun onError(error: ApiError) {
                hideLoading()
            }

            override fun onSuccess(response: FetchProfileUseCase.FetchProfileResponse) {
                // The message is set before loading is cleared, so the view never shows an idle
                // state with no text.
                showSubscriptionMessage(response.profile)
                hideLoading()
            }
        })
    }

    /**
     * Cancels the profile fetch so its callback stops updating this ViewModel once the observed
     * lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        fetchProfile.cancel()
    }

    fun emitNavigation() {
        navigationEvents.value = Event(Unit)
    }

    fun showLoading() {
        loading.value = true
    }

    /**
     * Fire-and-forget tracking; eventValue carries the message variant passed by
     * showSubscriptionMessage.
     */
    fun trackScreenEvent(
        screenId: String,
        eventName: String,
        eventValue: Int
    ) {
        trackEvent.execute(ScreenEventParams(screenId, eventName, eventValue), InsuranceLinkingNoOpCallback())
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * Discards both tracking outcomes; a tracking failure never reaches the UI.
     */
    class InsuranceLinkingNoOpCallback : ResultCallback<TrackEventUseCase.TrackEventResponse> {
        override fun onError(error: ApiError) {}
        override fun onSuccess(response: TrackEventUseCase.TrackEventResponse) {}
    }
}
