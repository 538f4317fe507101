/*
 * A picture details view model with no state of its own; dispatchEvent simply delegates every
 * analytics call to trackEvent.
 */
package com.draretro.ui.domains.folders.pictureDetails

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.ui.base.BaseViewModel

class PictureDetailsViewModel : BaseViewModel() {

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        itemIndex: Int,
        params: EventParams?
    ) = trackEvent(screenId, eventName, itemIndex, params)
}
