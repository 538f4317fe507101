/*
 * A view model whose only own behaviour is passing analytics events, unchanged, to the logEvent
 * method inherited from BaseTrackingViewModel.
 */
package app.screen

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import app.base.BaseTrackingViewModel

class PermissionEventScreen : BaseTrackingViewModel() {
    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(screenId, eventName, index, buttonMetaData)
    }
}
