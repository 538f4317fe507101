package com.draretro.ui.domains.awareness.uv

import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
import com.draretro.ui.base.BaseViewModel

class UVIndexViewModel : BaseViewModel() {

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
