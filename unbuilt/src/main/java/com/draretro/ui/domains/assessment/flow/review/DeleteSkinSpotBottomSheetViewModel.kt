package com.draretro.ui.domains.assessment.flow.review

import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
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
