/*
 * Logs analytics events for the Spanish study info screen by forwarding every trackEvent call
 * unchanged to the base class's logEvent.
 */
package consent

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import app.base.BaseTrackingViewModel

class SpanishStudyScreenViewModel : BaseTrackingViewModel() {

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?,
    ) {
        logEvent(screenId, eventName, index, buttonMetaData)
    }

}
