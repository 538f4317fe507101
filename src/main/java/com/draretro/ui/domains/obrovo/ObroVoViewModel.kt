/*
 * A view model whose only declared behavior passes analytics events unchanged to the base class's
 * trackEvent; it holds no screen state.
 */
package com.draretro.ui.domains.obrovo

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.ui.base.BaseViewModel

class ObroVoViewModel : BaseViewModel() {
    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, extra: Int, params: EventParams?) {
        trackEvent(screenId, eventName, extra, params)
    }
}
