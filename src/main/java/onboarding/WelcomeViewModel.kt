/*
 * Holds the welcome screen's state: two one-shot events observed by WelcomeFragment, a
 * feature-flag check that decides whether home opens the skin tone quiz, and tracking that
 * forwards to logEvent.
 */
package onboarding

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.TrackingAndroidViewModel
import app.events2.Event
import app.store.AppStore
import com.draretro.data.model.FeatureFlagType
import richtext.TypefaceProvider

class WelcomeViewModel(app: Application) : TrackingAndroidViewModel(app) {

    lateinit var fontService: TypefaceProvider

    /**
     * Set by injection; calling shouldShowSkinToneQuiz before this is assigned throws.
     */
    lateinit var checkFeatureFlag: AppStore

    val navigateHomeEvent = MutableLiveData<Event<Unit>>()

    val openUrlEvent = MutableLiveData<Event<Unit>>()

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?,
    ) {
        logEvent(screenId, eventName, index, buttonMetaData)
    }

    fun shouldShowSkinToneQuiz(): Boolean =
        checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)

    fun triggerNavigateHome() {
        navigateHomeEvent.value = Event(Unit)
    }
}
