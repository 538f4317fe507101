/*
 * Receives the result of a track-event request sent by the onboarding main view model, and does
 * nothing on either success or error.
 */
package com.draretro.ui.domains.onboarding

import data.tracking.TrackEventRepository as TrackEventUseCase
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError

class OnBoardingMainViewModelTrackCallback : ApiCallback<TrackEventUseCase.Success> {

    override fun onSuccess(response: TrackEventUseCase.Success?) {
    }

    override fun onError(error: ApiError?) {
    }
}
