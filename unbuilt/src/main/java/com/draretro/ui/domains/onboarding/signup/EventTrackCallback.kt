package com.draretro.ui.domains.onboarding.signup

import tracking.TrackEventUseCase
import usecase.ApiCallback
import usecase.ApiError

/**
 * Tracking results are ignored, and failures reach neither the user nor a retry.
 */
class EventTrackCallback : ApiCallback<TrackEventUseCase.TrackEventResponse> {
    override fun onSuccess(response: TrackEventUseCase.TrackEventResponse) {
        // no operation
    }

    override fun onError(error: ApiError) {
        // no operation
    }
}
