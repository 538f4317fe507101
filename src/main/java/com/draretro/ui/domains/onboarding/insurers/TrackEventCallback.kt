/*
 * Receives the result of a track-event request sent by the insurers view model; both the success
 * and the error handlers do nothing.
 */
package com.draretro.ui.domains.onboarding.insurers

import data.tracking.TrackEventRepository as TrackEventUseCase
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError

class TrackEventCallback : ApiCallback<TrackEventUseCase.Success> {

    override fun onSuccess(response: TrackEventUseCase.Success?) {
    }

    override fun onError(error: ApiError?) {
    }
}
