/*
 * Forwards analytics events from the insurance partners screen to the base view model's tracking,
 * passing every argument through unchanged.
 */
package com.draretro.ui.domains.insurance

import android.app.Application
import com.draretro.ui.base.BaseViewModel
import analytics.AnalyticsEventType as AnalyticsEvent
import analytics.ScreenCode as AnalyticsScreen
import analytics.ButtonMetaData as EventDetails

class InsurancePartnersViewModel(app: Application): BaseViewModel() {

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: AnalyticsEvent, index: Int, details: EventDetails?) {
        // Nullable details are handed on as they are, with no default filled in here.
        super.trackEvent(screenId, eventName, index, details)
    }
}
