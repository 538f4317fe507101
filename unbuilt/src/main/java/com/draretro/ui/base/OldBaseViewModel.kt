package com.draretro.ui.base

import network.ApiCallback
import network.ApiError
import analytics.AnalyticsApi
import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
import tracking.TrackEventRequest
import tracking.TrackEventUseCase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

abstract class OldBaseViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Both lateinit fields must be assigned before dispatchEvent reads them, or it throws
     * UninitializedPropertyAccessException.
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
        // Null eventParams means a screen view, and only then is the screen sent to analyticsApi;
        // the event request is sent every time.
        if (eventParams == null) {
            analyticsApi.trackScreen(screenId)
        }
        trackEvent.execute(
          TrackEventRequest(
            analyticsScreen = screenId.value, eventName = event.value,
            eventSequence = eventSequence, eventParams = eventParams
          ), LegacyTrackEventCallback()
        )
    }

    /**
     * Results and failures are both dropped; tracking never changes the screen.
     */
    class LegacyTrackEventCallback: ApiCallback<TrackEventUseCase.TrackEventResponse> {
        override fun onSuccess(response: TrackEventUseCase.TrackEventResponse?) {
            // The tracking result is not used.
        }

        override fun onError(error: ApiError) {
            // Tracking failures are ignored.
        }
    }
}
