package com.draretro.ui.domains.onboarding

import tracking.TrackEventUseCase
import usecase.ApiCallback
import usecase.ApiError

/**
 * Both outcomes are no-ops, so the tracking result never changes any state.
 */
class OnBoardingMainViewModelTrackCallback : ApiCallback<TrackEventUseCase.TrackEventResponse> {

    override fun onSuccess(response: TrackEventUseCase.TrackEventResponse?) {
    }

    override fun onError(error: ApiError?) {
    }
}
