/*
 * Loads the user's profile through an injected use case and exposes the outcome as a state flow
 * that starts at Loading, while button clicks are forwarded to the analytics logger. The injected
 * use case must be set before loadPersonalProfile is called, because reading an unset lateinit
 * throws. Each load resets the state to Loading. The callback then sets Success from the profile's
 * answer fields and MST value, or Error when the call fails or returns no profile.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import androidx.lifecycle.viewModelScope
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.base.BaseTrackingViewModel
import app.profile.usecase.FetchProfileUseCase
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SkinToneViewModel2 : BaseTrackingViewModel() {
    @Inject
    lateinit var fetchPersonalProfileUseCase: FetchProfileUseCase

    private val mutableState = MutableStateFlow<SkinToneState>(SkinToneState.Loading)
    /**
     * A read-only view of mutableState, so only this view model can change the state.
     */
    val state: StateFlow<SkinToneState> = mutableState

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(screenId, eventName, index, buttonMetaData)
    }

    fun loadPersonalProfile() = viewModelScope.launch {
        mutableState.value = SkinToneState.Loading
        fetchPersonalProfileUseCase.fetchProfile(UseCase.Destination(), object : UseCaseCallback<FetchProfileUseCase.FetchProfileResult> {
            override fun onError(error: ApiError) {
                mutableState.value = SkinToneState.Error
            }

            override fun onSuccess(result: FetchProfileUseCase.FetchProfileResult?) {
                // A null result and a result without a profile both end as Error, the same as an
                // API failure.
                val profile = result?.profile
                if (profile != null) {
                    mutableState.value = SkinToneState.Success(
                        profile.skinToneAnswerText, profile.eyeColorAnswerText,
                        profile.hairColorAnswerText, profile.mstValue
                    )
                } else {
                    mutableState.value = SkinToneState.Error
                }
            }

        })
    }

    fun trackButtonClick(
        screenId: ScreenCode,
        buttonIdentifier: String,
        buttonName: String
    ) {
        val buttonMetaData = ButtonMetaData(buttonIdentifier, buttonName, null, null)
        trackEvent(
            screenId,
            AnalyticsEventType.BUTTON_CLICKED,
            -1,
            buttonMetaData
        )
    }
}
