/*
 * A reminders-screen view model that only forwards analytics events to the base class's
 * trackEvent, unchanged.
 */
package com.draretro.ui.domains.settings.reminderView

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.ui.base.BaseViewModel

class RemindersViewModel : BaseViewModel() {

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, extra: Int, params: EventParams?) {
        trackEvent(screenId, eventName, extra, params)
    }

}
