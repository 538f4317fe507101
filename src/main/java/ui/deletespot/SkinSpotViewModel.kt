/*
 * Forwards each tracking request, with all four values unchanged, to the inherited logEvent.
 */
package ui.deletespot

import app.base.BaseTrackingViewModel
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode

class SkinSpotViewModel : BaseTrackingViewModel() {
    override fun trackEvent(screenId: ScreenCode, eventName: AnalyticsEventType, screenSubstate: Int, buttonMetaData: ButtonMetaData?) {
        logEvent(screenId, eventName, screenSubstate, buttonMetaData)
    }
}
