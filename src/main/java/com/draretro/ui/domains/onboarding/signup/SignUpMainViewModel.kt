/*
 * Coordinates the sign-up flow shared by its screens: each navigation or step signal is a
 * MutableLiveData carrying an Event, posted by one side and observed by another. Feature-flag
 * answers come from two sources: the injected checker, asked on every read, and FeatureFlags, read
 * once and cached. Logout runs through the injected use case and reports completion on
 * logoutFinished. checkFeatureFlag and logout are lateinit and must be assigned before the members
 * that use them are called.
 */
package com.draretro.ui.domains.onboarding.signup

import app.auth2.LogoutUseCase
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.draretro.data.model.FeatureFlagType
import com.draretro.ui.base.BaseViewModel
import featureflags.FeatureFlags
import app.events2.Event
import app.store.AppStore as FeatureFlagChecker
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.UseCase as NetworkResult

class SignUpMainViewModel : BaseViewModel(), LifecycleObserver {

    lateinit var checkFeatureFlag: FeatureFlagChecker

    lateinit var logout: LogoutUseCase

    /**
     * LiveData event emitted when logout is finished
     */
    val logoutFinished = MutableLiveData<Event<Unit>>()

    val emailRequested = MutableLiveData<Event<Unit>>()

    val skinToneRequested = MutableLiveData<Event<Unit>>()

    val questionnaireRequested = MutableLiveData<Event<Unit>>()

    val linkingRequested = MutableLiveData<Event<Unit>>()

    val insuredRequested = MutableLiveData<Event<Unit>>()

    val completedRequested = MutableLiveData<Event<Unit>>()

    val dashboardRequested = MutableLiveData<Event<Unit>>()

    val skipRequested = MutableLiveData<Event<Unit>>()

    // The steps SignUpMainActivity shows; the fragments of the flow post them.
    val emailEvent = MutableLiveData<Event<String>>()
    val credentialsEvent = MutableLiveData<Event<Pair<String, String>>>()
    val signUpStepEvent = MutableLiveData<Event<Unit>>()
    val accountStepEvent = MutableLiveData<Event<Unit>>()
    val policyStepEvent = MutableLiveData<Event<Unit>>()
    val errorStepEvent = MutableLiveData<Event<Unit>>()
    val successStepEvent = MutableLiveData<Event<Unit>>()
    val welcomeStepEvent = MutableLiveData<Event<Unit>>()
    val verifyEmailEvent = MutableLiveData<Event<Unit>>()

    /** With insurance linking on, the indicator has a third step: date of birth and insurance. */
    val isExtendedFlow: Boolean
        get() = app.appconfig.AppConfigAccessor.isInsuranceLinkingEnabled()

    private var isVisible = false
    private var isLoaded = true

    fun getIsVisible(): Boolean = isVisible

    fun getIsLoaded(): Boolean = isLoaded

    /**
     * Continuing posts skipRequested rather than a step event, so whoever observes skipRequested
     * decides where the flow goes next.
     */
    fun onContinue() {
        skipRequested.value = Event(Unit)
    }

    /**
     * Delegates to the checker-backed flag, so it needs checkFeatureFlag set; the cached
     * isSkinToneEnabled and isQuestionnaireEnabled are not consulted.
     */
    fun shouldShowSkinToneQuiz(): Boolean = isSkinToneQuestionnaireEnabled

    /** Posted once the email is confirmed: the success step routes on from there. */
    fun sharedEvent(): MutableLiveData<Event<Unit>> = successStepEvent

    /**
     * Read from FeatureFlags on first access and kept for the view model's lifetime, unlike
     * isSkinToneQuestionnaireEnabled, which asks the checker again on every read.
     */
    val isSkinToneEnabled: Boolean by lazy {
        FeatureFlags.isSkinTone()
    }

    val isQuestionnaireEnabled: Boolean by lazy {
        FeatureFlags.isQuestionnaire()
    }

    val isSkinToneQuestionnaireEnabled: Boolean
        get() = checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, index: Int, params: EventParams?) {
        trackEvent(screenId, eventName, index, params)
    }

    /**
     * Both callbacks post logoutFinished, so observers get the same signal whether the logout call
     * succeeded or failed; the ApiError itself is dropped.
     */
    fun logout() {
        logout.execute(NetworkResult.Destination(), object : ApiCallback<NetworkResult.EmptyResult> {
            override fun onSuccess(response: NetworkResult.EmptyResult) {
                logoutFinished.value = Event(Unit)
            }

            override fun onError(error: ApiError) {
                logoutFinished.value = Event(Unit)
            }
        })
    }
}
