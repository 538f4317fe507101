package com.draretro.ui.domains.onboarding.insurers

import tracking.TrackEventUseCase
import usecase.ApiCallback
import usecase.ApiError

/**
 * Both callbacks are empty, so tracking success and failure are ignored.
 */
class TrackEventCallback : ApiCallback<TrackEventUseCase.TrackEventResponse> {

    override fun onSuccess(response: TrackEventUseCase.TrackEventResponse?) {
    }

    override fun onError(error: ApiError?) {
    }
}
