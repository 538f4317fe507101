package com.draretro.ui.base

import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import analytics.AnalyticsTracker as AnalyticsApi
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import data.tracking.TrackEventRequestModel as TrackEventRequest
import data.tracking.TrackEventRepository as TrackEventUseCase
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
