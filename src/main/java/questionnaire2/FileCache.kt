package questionnaire2

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.MutableLiveData
import app.base.BaseTrackingViewModel
import app.events2.Event
import featureflags.FeatureFlags
import javax.inject.Inject
import richtext.TypefaceProvider

/**
 * The skin-tone quiz host's view model: which screen the quiz opens with, the fonts its screens
 * style their texts with, and its screen tracking.
 */
class FileCache : BaseTrackingViewModel() {

    @Inject
    lateinit var fontService: TypefaceProvider

    /** The fonts the quiz screens style their texts with. */
    val fonts: TypefaceProvider
        get() = fontService

    /** Open the quiz introduction (the image pager) next. */
    val nextEvent = MutableLiveData<Event<Boolean>>()

    /** Skip the introduction and open the skin-tone selection directly. */
    val learnMoreEvent = MutableLiveData<Event<Boolean>>()

    override fun trackEvent(
        screenId: ScreenCode,
        event: AnalyticsEventType,
        screenSubstate: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(screenId, event, screenSubstate, buttonMetaData)
    }

    /**
     * Starts the quiz: with the remote "skip skin tone quiz onboarding" property set it goes
     * straight to the selection, otherwise to the introduction.
     */
    fun loadQuestions() {
        if (FeatureFlags.shouldSkipSkinToneQuizOnboarding()) {
            learnMoreEvent.value = Event(true)
        } else {
            nextEvent.value = Event(true)
        }
    }
}
