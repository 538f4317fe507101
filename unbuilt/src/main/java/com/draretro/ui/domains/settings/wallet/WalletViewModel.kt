package com.draretro.ui.domains.settings.wallet

import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
import com.draretro.ui.base.BaseViewModel

class WalletViewModel : BaseViewModel() {

    /**
     * Forwards every analytics event unchanged to trackEvent.
     */
    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, extra: Int, params: EventParams?) {
        trackEvent(screenId, eventName, extra, params)
    }
}
