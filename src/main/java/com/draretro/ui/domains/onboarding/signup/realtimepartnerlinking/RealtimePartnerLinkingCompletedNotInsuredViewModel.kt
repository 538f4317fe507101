/*
 * Backs the screen shown once partner linking completes without insurance. notifyContinue pushes a
 * new Event onto continueEvent for the view to observe, dispatchEvent forwards analytics to
 * trackEvent, and the view can query the skin tone questionnaire feature flag.
 */
package com.draretro.ui.domains.onboarding.signup.realtimepartnerlinking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import richtext.TypefaceProvider as FontService
import com.draretro.data.model.FeatureFlagType
import com.draretro.ui.base.OldBaseViewModel
import app.events2.Event
import app.store.AppStore as FeatureFlagChecker
import javax.inject.Inject
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams

class RealtimePartnerLinkingCompletedNotInsuredViewModel(
    app: Application
) : OldBaseViewModel(app) {

    @Inject
    lateinit var fontService: FontService

    @Inject
    lateinit var checkFeatureFlag: FeatureFlagChecker

    /**
     * Each notifyContinue sets a new Event instance, so observers see a fresh value even though
     * the payload is always Unit.
     */
    val continueEvent = MutableLiveData<Event<Unit>>()
    val secondaryEvent = MutableLiveData<Event<Unit>>()

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        number: Int,
        params: EventParams?
    ) {
        trackEvent(screenId, eventName, number, params)
    }

    /**
     * checkFeatureFlag is lateinit, so calling this before injection throws
     * UninitializedPropertyAccessException.
     */
    fun isSkinToneQuestionnaireEnabled(): Boolean {
        return checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)
    }

    fun notifyContinue() {
        continueEvent.value = Event(Unit)
    }

}
