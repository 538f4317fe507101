package com.draretro.ui.domains.assessment.flow.review.us

import fonts.FontService
import analytics.AnalyticsScreen
import analytics.EventName
import analytics.EventParams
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
     * Each call adds one to sessionRetries. Nothing in this class ever resets it.
     */
    fun incrementSessionRetries() {
        userProperties.sessionRetries++
    }
}
