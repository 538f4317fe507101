package com.draretro.ui.domains.obrovo

import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
import com.draretro.ui.base.BaseViewModel

class ObroVoViewModel : BaseViewModel() {
    /**
     * Forwards every analytics event unchanged to trackEvent.
     */
    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, extra: Int, params: EventParams?) {
        trackEvent(screenId, eventName, extra, params)
    }
}
