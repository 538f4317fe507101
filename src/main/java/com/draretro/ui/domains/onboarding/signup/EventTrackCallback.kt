/*
 * Supplies a callback for tracking-event requests whose success and error handlers both do
 * nothing, so a tracking call's outcome never reaches the caller.
 */
package com.draretro.ui.domains.onboarding.signup

import data.tracking.TrackEventRepository as TrackEventUseCase
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError

class EventTrackCallback : ApiCallback<TrackEventUseCase.Success> {
    override fun onSuccess(response: TrackEventUseCase.Success) {
        // no operation
    }

    override fun onError(error: ApiError) {
        // no operation
    }
}
