/*
 * Keeps a session retry counter through the user properties tracker and sends screen analytics
 * through the shared logEvent.
 */
package app.analysis

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import app.base.BaseTrackingViewModel
import com.draretro.data.local.prefs.UserPropertiesTracker
import richtext.TypefaceProvider

class UserSessionViewModel : BaseTrackingViewModel() {
    lateinit var userProperties: UserPropertiesTracker
    lateinit var fontService: TypefaceProvider

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        huddleEvent: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(
            screenId = screenId,
            event = eventName,
            screenSubstate = huddleEvent,
            buttonMetaData = buttonMetaData
        )
    }

    fun incrementSessionRetries() {
        // The ++ reads sessionRetries and writes it back one higher, so both the tracker's getter
        // and setter run.
        userProperties.sessionRetries++
    }
}
