/*
 * Backs a sign-up screen by answering whether the skin-tone questionnaire flag is on and
 * forwarding analytics events to the base class's trackEvent.
 */
package com.draretro.ui.domains.onboarding.signup

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.data.model.FeatureFlagType
import com.draretro.ui.base.BaseViewModel
import app.store.AppStore as FeatureFlagChecker

class LinkingCompletedViewModel: BaseViewModel() {

    lateinit var checkFeatureFlag: FeatureFlagChecker

    /**
     * Asked of the checker on each read, with false as the second argument; checkFeatureFlag must
     * be assigned before the first read.
     */
    val isSkinToneQuestionnaireEnabled: Boolean
        get() = checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, index: Int, params: EventParams?) {
        trackEvent(screenId, eventName, index, params)
    }
}
