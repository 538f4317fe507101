/*
 * Does the same tracking work as the plain view model base, on top of AndroidViewModel so
 * subclasses also get the Application. Subclasses implement trackEvent. logEvent optionally
 * records the screen, then sends one request built from screen identifier, event name, substate
 * and button data. Both lateinit fields must be injected before the first logEvent call.
 */
package app.base

import analytics.AnalyticsEventType
import analytics.AnalyticsTracker
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import app.auth.ApiError
import app.auth.UseCaseCallback
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import javax.inject.Inject

abstract class TrackingAndroidViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    @Inject
    lateinit var trackEvent: TrackEventRepository

    @Inject
    lateinit var analyticsApi: AnalyticsTracker

    /**
     * Both callbacks do nothing, so send results and errors stop here.
     */
    private class TrackingEventCallback : UseCaseCallback<TrackEventRepository.Success> {
        override fun onSuccess(success: TrackEventRepository.Success) {
        }

        override fun onError(error: ApiError) {
        }
    }

    abstract fun trackEvent(screenId: ScreenCode,
                            event: AnalyticsEventType, screenSubstate: Int,
                            buttonMetaData: ButtonMetaData? = null)

    fun logEvent(screenId: ScreenCode, event: AnalyticsEventType,
                 screenSubstate: Int, buttonMetaData: ButtonMetaData?) {
        // A null buttonMetaData marks a screen view: setScreen runs and then the event is sent.
        // When button data is present, only the event is sent and the tracker's current screen is
        // left unchanged.
        if(buttonMetaData==null) {
            analyticsApi.setScreen(screenId)
        }

        trackEvent.sendEvent(
            TrackEventRequestModel(
                screenId.getScreenIdentifier(),
                event.getEventName(),
                screenSubstate,
                buttonMetaData
            ),TrackingEventCallback()
        )
    }

}
