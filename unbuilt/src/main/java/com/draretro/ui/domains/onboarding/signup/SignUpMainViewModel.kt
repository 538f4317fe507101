package com.draretro.ui.domains.onboarding.signup

import app.auth2.LogoutUseCase
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.draretro.data.model.FeatureFlagType
import com.draretro.ui.base.BaseViewModel
import app.appconfig.AppConfigAccessor as FeatureFlags
import app.events2.Event
import app.store.AppStore as FeatureFlagChecker
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.UseCase as NetworkResult

/**
 * Drives sign-up navigation by emitting a one-shot Event for each step.
 */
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

    /**
     * Lazy, so it is read once per view model. Later changes in FeatureFlags are not seen here.
     */
    val isSkinToneEnabled: Boolean by lazy {
        FeatureFlags.isSkinTone()
    }

    val isQuestionnaireEnabled: Boolean by lazy {
        FeatureFlags.isQuestionnaire()
    }

    /**
     * Unlike the lazy flags above, this one is asked on every access, with false passed as the
     * second argument.
     */
    val isSkinToneQuestionnaireEnabled: Boolean
        get() = checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, index: Int, params: EventParams?) {
        trackEvent(screenId, eventName, index, params)
    }

    /**
     * logoutFinished fires on both success and error, so the screen always moves on after logout.
     */
    fun logout() {
        logout.execute(NetworkResult.ApiRequest(), object : ApiCallback<NetworkResult.LogoutResponse> {
            override fun onSuccess(response: NetworkResult.LogoutResponse) {
                logoutFinished.value = Event(Unit)
            }

            override fun onError(error: ApiError) {
                logoutFinished.value = Event(Unit)
            }
        })
    }
}
