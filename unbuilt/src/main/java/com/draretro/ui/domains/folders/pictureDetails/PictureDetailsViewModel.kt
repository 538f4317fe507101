package com.draretro.ui.domains.folders.pictureDetails

import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
import com.draretro.ui.base.BaseViewModel

class PictureDetailsViewModel : BaseViewModel() {

    /**
     * Passes every analytics event straight to trackEvent, adding nothing of its own.
     */
    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        itemIndex: Int,
        params: EventParams?
    ) = trackEvent(screenId, eventName, itemIndex, params)
}
