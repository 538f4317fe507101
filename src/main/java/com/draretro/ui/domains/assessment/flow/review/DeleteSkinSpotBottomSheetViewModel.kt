/*
 * Bottom-sheet view model whose dispatchEvent forwards every event unchanged to the inherited
 * trackEvent, so both base lateinit fields must be set before dispatching.
 */
package com.draretro.ui.domains.assessment.flow.review

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.ui.base.BaseViewModel

class DeleteSkinSpotBottomSheetViewModel : BaseViewModel() {

    override fun dispatchEvent(
      screenId: AnalyticsScreen,
      eventName: EventName,
      eventSequence: Int,
      eventParams: EventParams?
    ) {
        trackEvent(screenId, eventName, eventSequence, eventParams)
    }
}
