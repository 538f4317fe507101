package com.draretro.ui.base

import network.ApiCallback
import network.ApiError
import analytics.AnalyticsApi
import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
import tracking.TrackEventRequest
import tracking.TrackEventUseCase
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Both lateinit fields must be assigned before dispatchEvent reads them, or it throws.
     */
    lateinit var trackEvent: TrackEventUseCase

    lateinit var analyticsApi: AnalyticsApi

    abstract fun trackEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        eventSequence: Int,
        eventParams: EventParams? = null
    )

    fun dispatchEvent(
        screenId: AnalyticsScreen,
        event: EventName,
        eventSequence: Int,
        eventParams: EventParams?
    ) {
        // A null eventParams marks a screen view: only then is analyticsApi told of the screen.
        // The request goes out either way.
        if (eventParams == null) {
            analyticsApi.trackScreen(screenId)
        }
        trackEvent.execute(
          TrackEventRequest(
            analyticsScreen = screenId.value, eventName = event.value,
            eventSequence = eventSequence, eventParams = eventParams
          ), TrackEventCallback()
        )
    }

    /**
     * Fire-and-forget: neither outcome reaches the UI.
     */
    class TrackEventCallback: ApiCallback<TrackEventUseCase.TrackEventResponse> {
        override fun onSuccess(response: TrackEventUseCase.TrackEventResponse?) {
            // The tracking result is not used.
        }

        override fun onError(error: ApiError) {
            // Tracking failures are ignored.
        }
    }
}
