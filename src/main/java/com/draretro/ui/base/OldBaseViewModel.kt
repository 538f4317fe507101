/*
 * Same reporting path as BaseViewModel, for view models that need the Application: dispatchEvent
 * is left to subclasses, and trackEvent builds a tracking request from screen, event name,
 * sequence and optional button metadata and sends it through the repository.
 */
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
     * Both lateinit fields must be assigned before trackEvent reads them, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackEvent: TrackEventUseCase

    lateinit var analyticsApi: AnalyticsApi

    abstract fun dispatchEvent(
      screenId: AnalyticsScreen,
      eventName: EventName,
      eventSequence: Int,
      eventParams: EventParams?
    )

    fun trackEvent(
      screenId: AnalyticsScreen,
      event: EventName,
      eventSequence: Int,
      eventParams: EventParams? = null
    ) {
        // A null eventParams marks a screen view, so the screen is set on the tracker before the
        // request is sent.
        if (eventParams == null) {
            analyticsApi.setScreen(screenId)
        }
        // eventSequence travels as screenSubstate, and the screen's screenIdentifier as screenId.
        trackEvent.sendEvent(
          TrackEventRequest(
            screenId = screenId.screenIdentifier, eventName = event.eventName,
            screenSubstate = eventSequence, buttonMetaData = eventParams
          ), LegacyTrackEventCallback()
        )
    }

    /**
     * Each send gets its own callback that drops both success and error, so tracking never changes
     * the screen's state.
     */
    class LegacyTrackEventCallback: ApiCallback<TrackEventUseCase.Success> {
        override fun onSuccess(response: TrackEventUseCase.Success?) {
            // The tracking result is not used.
        }

        override fun onError(error: ApiError) {
            // Tracking failures are ignored.
        }
    }
}
