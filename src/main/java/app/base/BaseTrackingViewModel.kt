/*
 * Gives view models one shared path for analytics. Subclasses implement trackEvent. logEvent
 * records the screen on the injected tracker when no button data is given. It then builds a
 * request from the screen identifier, event name, substate and button data and hands it to the
 * repository. Both injected fields must be set before logEvent runs, or the lateinit access
 * throws.
 */
package app.base

import analytics.AnalyticsEventType
import analytics.AnalyticsTracker
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import app.auth.ApiError
import app.auth.UseCaseCallback
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import javax.inject.Inject

abstract class BaseTrackingViewModel : ViewModel(), LifecycleObserver {

    @Inject
    lateinit var trackEvent: TrackEventRepository

    @Inject
    lateinit var analyticsApi: AnalyticsTracker

    /**
     * Receives the repository's result and ignores both outcomes, so the caller of logEvent never
     * learns whether the send failed.
     */
    private class ScreenEventCallback : UseCaseCallback<TrackEventRepository.Success> {
        override fun onSuccess(success: TrackEventRepository.Success) {
        }

        override fun onError(error: ApiError) {
        }
    }

    abstract fun trackEvent(screenId: ScreenCode, event: AnalyticsEventType,
                            screenSubstate: Int,  buttonMetaData: ButtonMetaData? = null)

    fun logEvent(screenId: ScreenCode, event: AnalyticsEventType,
                 screenSubstate: Int,  buttonMetaData: ButtonMetaData?) {
        if(buttonMetaData==null) {
            analyticsApi.setScreen(screenId)
        }

        trackEvent.sendEvent(
            TrackEventRequestModel(
                screenId.getScreenIdentifier(),
                event.getEventName(),
                screenSubstate,
                buttonMetaData
            ),ScreenEventCallback()
        )
    }
}
