/*
 * Base for view models that report analytics: subclasses implement dispatchEvent, and trackEvent
 * turns its arguments into a tracking request sent through the repository. Calls without button
 * metadata also mark the screen on the tracker first.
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
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Both lateinit fields must be assigned before trackEvent reads them, or it throws.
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
        // Only screen-level events, those without button metadata, update the tracker's current
        // screen; a button event with eventParams skips this step.
        if (eventParams == null) {
            analyticsApi.setScreen(screenId)
        }
        // Here trackEvent resolves to the repository property, not this function, and the result
        // goes to a fresh callback that discards it.
        trackEvent.sendEvent(
          TrackEventRequest(
            screenId = screenId.screenIdentifier, eventName = event.eventName,
            screenSubstate = eventSequence, buttonMetaData = eventParams
          ), TrackEventCallback()
        )
    }

    class TrackEventCallback: ApiCallback<TrackEventUseCase.Success> {
        override fun onSuccess(response: TrackEventUseCase.Success?) {
            // The tracking result is not used.
        }

        override fun onError(error: ApiError) {
            // Tracking failures are ignored.
        }
    }
}
