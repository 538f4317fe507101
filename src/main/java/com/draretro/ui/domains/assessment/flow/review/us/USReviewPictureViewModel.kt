/*
 * Backs the picture review screen by forwarding analytics events to the base tracker and counting
 * retries in the user properties; fontService and userProperties must be assigned before use.
 */
package com.draretro.ui.domains.assessment.flow.review.us

import richtext.TypefaceProvider as FontService
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.ui.base.BaseViewModel

class USReviewPictureViewModel : BaseViewModel() {

    lateinit var fontService: FontService
    lateinit var userProperties: UserPropertiesTracker

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        keyName: Int,
        eventParams: EventParams?
    ) {
        trackEvent(screenId, eventName, keyName, eventParams)
    }

    /**
     * Each call adds one to the sessionRetries property.
     */
    fun incrementSessionRetries() {
        userProperties.sessionRetries++
    }
}
