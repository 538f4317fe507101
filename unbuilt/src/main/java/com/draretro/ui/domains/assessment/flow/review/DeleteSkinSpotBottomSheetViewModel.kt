package com.draretro.ui.domains.assessment.flow.review

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.ui.base.BaseViewModel

class DeleteSkinSpotBottomSheetViewModel : BaseViewModel() {

    override fun trackEvent(
      screenId: AnalyticsScreen,
      eventName: EventName,
      eventSequence: Int,
      eventParams: EventParams?
    ) {
        dispatchEvent(screenId, eventName, eventSequence, eventParams)
    }
}
